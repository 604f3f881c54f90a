/*
 * Reacts to tab selection by turning the tab position into a mode string and storing it in the
 * fragment it was built with. It then clears the gas company field and rebuilds its dropdown.
 * Unselect and reselect do nothing.
 */
package com.cyvabex.client.ui.addpersonalaccount;

import android.text.Editable;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
  public final AddPersonalAccountRootFragment fragment;

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
    Integer position;
    if (tab != null) {
      position = tab.getPosition();
    } else {
      position = null;
    }

    boolean isFirstTab;
    if (position != null && position == 0) {
      isFirstTab = true;
    } else {
      isFirstTab = false;
    }

    boolean isSecondTab;
    if (position != null && position == 1) {
      isSecondTab = true;
    } else {
      isSecondTab = false;
    }

    byte tabIndex;
    if (isFirstTab) {
      tabIndex = 0;
    } else if (isSecondTab) {
      tabIndex = 1;
    } else {
      tabIndex = -1;
    }

    // First tab selects "delivery", second tab selects "gas"
    String mode;
    if (tabIndex != 0) {
      if (tabIndex != 1) {
        // A null tab, or any position other than 0 or 1, gives tabIndex -1 and so an empty mode
        // string.
        mode = "";
      } else {
        mode = "gas";
      }
    } else {
      mode = "delivery";
    }

    // setCityMode runs before setupGasCompanyDropdown, which receives the fragment's getCityMode
    // value rather than the local mode.
    this.fragment.setCityMode(mode);
    Editable text = this.fragment.getBinding().tvGasCompany.getText();
    text.clear();
    this.fragment.setupGasCompanyDropdown(this.fragment.getCityMode());
  }

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
  }

  public TabSelectedListener(AddPersonalAccountRootFragment fragment) {
    this.fragment = fragment;
  }
}

package com.cyvabex.client.ui.addpersonalaccount;

import android.text.Editable;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets the fragment's city mode from the selected tab. Tab 0 gives "delivery", tab 1 gives "gas",
 * and anything else gives an empty mode.
 */
public final class TabSelectedListener implements TabLayout.d_2 {
  public final AddPersonalAccountRootFragment fragment;

  @Override
  public final void a() {
  }

  @Override
  public final void b(TabLayout.f_2 tab) {
    // A null tab, or a position other than 0 or 1, ends up as tabIndex -1 and so an empty mode.
    Integer position;
    if (tab != null) {
      position = tab.d;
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
        mode = "";
      } else {
        mode = "gas";
      }
    } else {
      mode = "delivery";
    }

    this.fragment.cityMode = mode;
    // The typed company is cleared before the dropdown is rebuilt, so a choice from the previous
    // mode does not stay in the field.
    Editable text = this.fragment.getBinding().gasCompanyInput.getText();
    text.clear();
    AddPersonalAccountRootFragment.setupGasCompanyDropdown(this.fragment, this.fragment.cityMode);
  }

  @Override
  public final void c() {
  }

  public TabSelectedListener(AddPersonalAccountRootFragment fragment) {
    this.fragment = fragment;
  }
}

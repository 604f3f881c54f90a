package com.cyvabex.client.ui.contacts;

import android.widget.AutoCompleteTextView;

import com.google.android.material.tabs.TabLayout;

public final class ContactsTabSelectedListener implements TabLayout.d_2 {
    public final ContactsRootFragment fragment;

    public void a() {
    }

    public void c() {
    }

    public ContactsTabSelectedListener(ContactsRootFragment fromRec) {
        this.fragment = fromRec;
    }

    /**
     * Tab 0 selects OPERATOR_GRM and tab 1 selects GAS_SUPPLIER. Any other position, or a null
     * tab, leaves the adapter as it is, but the selection view is still hidden and the field is
     * still cleared.
     */
    public void b(TabLayout.Tab tabSelected) {
        Integer position = tabSelected != null ? tabSelected.d : null;
        ContactsRootFragment selFragment = this.fragment;
        ContactsRootFragment.ContactsTabsMode modeSelection = (position != null && position.intValue() == 0) ? ContactsRootFragment.ContactsTabsMode.OPERATOR_GRM : (position != null && position.intValue() == 1) ? ContactsRootFragment.ContactsTabsMode.GAS_SUPPLIER : null;
        if (modeSelection != null) {
            selFragment.setupCompanyAdapter(modeSelection);
        }
        selFragment.getBinding().selectionView.setVisibility(8);
        AutoCompleteTextView autoCompleteTextView = selFragment.getBinding().autoCompleteField;
        autoCompleteTextView.setText((CharSequence) null);
        autoCompleteTextView.clearFocus();
    }
}

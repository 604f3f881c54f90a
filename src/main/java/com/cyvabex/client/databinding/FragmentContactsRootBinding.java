/*
 * Binds the contacts screen under a NestedScrollView: three cards, the personal account card, two
 * alternative contact blocks, a tab layout, an auto-complete company field and many contact texts.
 * The only entry point is inflate. It hands the inflated root to a private constructor, which
 * looks every view up itself through find. So a binding cannot be built from an existing view or
 * from loose views.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_contacts_root.
 */
public final class FragmentContactsRootBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final MaterialCardView cvAddress;
    public final MaterialCardView cvOperatorGrm;
    public final MaterialCardView cvOperatorSupplier;
    public final ActivePersonalAccountCardView cvPersonalAccount;
    public final LinearLayout llContactsWithNoPersonalAccount;
    public final LinearLayout llContactsWithPersonalAccount;
    public final TabLayout tlContacts;
    public final TextView tvAddressEmail;
    public final TextView tvAddressPhone;
    public final AutoCompleteTextView tvContactsGasCompanies;
    public final TextView tvGrmEmail;
    public final TextView tvGrmPhone;
    public final TextView tvGrmSite;
    public final TextView tvOperatorGrmTitle;
    public final TextView tvOperatorSupplierTitle;
    public final TextView tvSupplierEmail;
    public final TextView tvSupplierPhone;
    public final TextView tvSupplierSite;
    public final TextView tvUrl;

    /**
     * rootView is assigned first, then each child is found in field order. The first missing id
     * throws out of the constructor, so no half-filled binding is ever returned.
     */
    private FragmentContactsRootBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        this.cvAddress = find(rootView, R.id.cv_address);
        this.cvOperatorGrm = find(rootView, R.id.cv_operator_grm);
        this.cvOperatorSupplier = find(rootView, R.id.cv_operator_supplier);
        this.cvPersonalAccount = find(rootView, R.id.cv_personal_account);
        // Both contact blocks must be in the layout whichever one is meant to show. The lookup
        // ignores visibility, so a hidden block is still found, and an absent one still throws.
        this.llContactsWithNoPersonalAccount = find(rootView, R.id.ll_contacts_with_no_personal_account);
        this.llContactsWithPersonalAccount = find(rootView, R.id.ll_contacts_with_personal_account);
        this.tlContacts = find(rootView, R.id.tl_contacts);
        this.tvAddressEmail = find(rootView, R.id.tv_address_email);
        this.tvAddressPhone = find(rootView, R.id.tv_address_phone);
        this.tvContactsGasCompanies = find(rootView, R.id.tv_contacts_gas_companies);
        this.tvGrmEmail = find(rootView, R.id.tv_grm_email);
        this.tvGrmPhone = find(rootView, R.id.tv_grm_phone);
        this.tvGrmSite = find(rootView, R.id.tv_grm_site);
        this.tvOperatorGrmTitle = find(rootView, R.id.tv_operator_grm_title);
        this.tvOperatorSupplierTitle = find(rootView, R.id.tv_operator_supplier_title);
        this.tvSupplierEmail = find(rootView, R.id.tv_supplier_email);
        this.tvSupplierPhone = find(rootView, R.id.tv_supplier_phone);
        this.tvSupplierSite = find(rootView, R.id.tv_supplier_site);
        this.tvUrl = find(rootView, R.id.tv_url);
    }

    /**
     * T is inferred from the field the result is assigned to. A view of another class passes the
     * null check and fails with ClassCastException at that assignment, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentContactsRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contacts_root, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast runs before any lookup, so a layout whose root is not a NestedScrollView fails
        // at once, before any id is checked.
        return new FragmentContactsRootBinding((NestedScrollView) root);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}

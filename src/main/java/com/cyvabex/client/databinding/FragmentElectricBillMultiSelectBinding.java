/*
 * Binds a screen with a LinearLayout root, a list of personal accounts and a next button. It is
 * created either by inflating the layout or by wrapping an already inflated root with bind. Each
 * path ends in bind, so both views are present in every binding returned.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_electric_bill_multi_select.
 */
public final class FragmentElectricBillMultiSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button bNext;
    public final RecyclerView rvPersonalAccounts;

    public FragmentElectricBillMultiSelectBinding(LinearLayout rootView, Button bNext, RecyclerView rvPersonalAccounts) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.rvPersonalAccounts = rvPersonalAccounts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentElectricBillMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElectricBillMultiSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that it returns the layout root rather than parent; attaching
        // is left to addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_electric_bill_multi_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentElectricBillMultiSelectBinding bind(@NonNull View rootView) {
        // The button is checked first, so when both ids are missing the exception names b_next.
        Button bNext = ViewBindings.findChildViewById(rootView, R.id.b_next);
        if (bNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_next));
        }
        RecyclerView rvPersonalAccounts = ViewBindings.findChildViewById(rootView, R.id.rv_personal_accounts);
        if (rvPersonalAccounts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_personal_accounts));
        }
        // The cast comes last, so a root that holds both ids but is not a LinearLayout throws
        // ClassCastException only here.
        return new FragmentElectricBillMultiSelectBinding((LinearLayout) rootView, bNext, rvPersonalAccounts);
    }
}

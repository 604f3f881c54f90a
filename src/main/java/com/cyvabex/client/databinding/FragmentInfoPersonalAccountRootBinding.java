/*
 * Binds the personal account information layout, rooted at a NestedScrollView, to typed view
 * fields. The short inflate overload delegates to the full one with no parent. The full one
 * inflates the layout and hands its root to bind, which fetches ten children by ID, throws
 * NullPointerException for the first one that is absent, and then builds the binding. Its
 * constructor is public, so code can also build an instance from views it found itself, without
 * the null checks in bind.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_info_personal_account_root.
 */
public final class FragmentInfoPersonalAccountRootBinding implements ViewBinding {
    /**
     * The fields carry no nullness annotations, yet every child view that bind passes in has
     * passed a null check.
     */
    private final NestedScrollView rootView;
    public final ActivePersonalAccountCardView cvPersonalAccount;
    public final LinearLayout llEisCode;
    public final LinearLayout removePersonalAccount;
    public final RecyclerView rvDevices;
    public final TextView tvAddress;
    public final TextView tvDevicesNoData;
    public final TextView tvEisCode;
    public final TextView tvHeatingArea;
    public final TextView tvOwner;
    public final TextView tvRegistered;

    /**
     * Public and unchecked: a caller using it directly must supply views from this layout itself.
     */
    public FragmentInfoPersonalAccountRootBinding(NestedScrollView rootView, ActivePersonalAccountCardView cvPersonalAccount, LinearLayout llEisCode, LinearLayout removePersonalAccount, RecyclerView rvDevices, TextView tvAddress, TextView tvDevicesNoData, TextView tvEisCode, TextView tvHeatingArea, TextView tvOwner, TextView tvRegistered) {
        this.rootView = rootView;
        this.cvPersonalAccount = cvPersonalAccount;
        this.llEisCode = llEisCode;
        this.removePersonalAccount = removePersonalAccount;
        this.rvDevices = rvDevices;
        this.tvAddress = tvAddress;
        this.tvDevicesNoData = tvDevicesNoData;
        this.tvEisCode = tvEisCode;
        this.tvHeatingArea = tvHeatingArea;
        this.tvOwner = tvOwner;
        this.tvRegistered = tvRegistered;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView that was passed to bind or to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentInfoPersonalAccountRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no parent layout params, and attachToParent
        // false keeps the null parent from reaching addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoPersonalAccountRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is always false here, so the returned view is the layout root, which
        // bind casts; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_info_personal_account_root, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, where parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInfoPersonalAccountRootBinding bind(@NonNull View rootView) {
        // findChildViewById looks only below rootView, so none of these IDs may sit on the root
        // itself.
        ActivePersonalAccountCardView cvPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.cv_personal_account);
        if (cvPersonalAccount == null) {
            // The message names the resource, for example one ending in id/cv_personal_account,
            // because getResourceName resolves the integer ID; the same pattern repeats for each
            // required view below.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_personal_account));
        }
        LinearLayout llEisCode = ViewBindings.findChildViewById(rootView, R.id.ll_eis_code);
        if (llEisCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_eis_code));
        }
        LinearLayout removePersonalAccount = ViewBindings.findChildViewById(rootView, R.id.remove_personal_account);
        if (removePersonalAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remove_personal_account));
        }
        RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, R.id.rv_devices);
        if (rvDevices == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_devices));
        }
        TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
        if (tvAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_address));
        }
        TextView tvDevicesNoData = ViewBindings.findChildViewById(rootView, R.id.tv_devices_no_data);
        if (tvDevicesNoData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_devices_no_data));
        }
        TextView tvEisCode = ViewBindings.findChildViewById(rootView, R.id.tv_eis_code);
        if (tvEisCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_eis_code));
        }
        TextView tvHeatingArea = ViewBindings.findChildViewById(rootView, R.id.tv_heating_area);
        if (tvHeatingArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_heating_area));
        }
        TextView tvOwner = ViewBindings.findChildViewById(rootView, R.id.tv_owner);
        if (tvOwner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_owner));
        }
        TextView tvRegistered = ViewBindings.findChildViewById(rootView, R.id.tv_registered);
        if (tvRegistered == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_registered));
        }
        // The cast assumes the layout's root is a NestedScrollView. The checks above do not cover
        // the root type, so a mismatch surfaces here as ClassCastException.
        return new FragmentInfoPersonalAccountRootBinding((NestedScrollView) rootView, cvPersonalAccount, llEisCode, removePersonalAccount, rvDevices, tvAddress, tvDevicesNoData, tvEisCode, tvHeatingArea, tvOwner, tvRegistered);
    }
}

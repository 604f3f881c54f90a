/*
 * Connects the add-personal-account form to fields. The form has a gas-company dropdown, counter
 * and personal number inputs with their validator layouts, a tab row, two texts and an add button.
 * Either inflate overload leads into bind, which finds each required view under the root by id and
 * throws at the first one it cannot find. Only after every lookup succeeds is the root cast to a
 * ScrollView, and the constructor stores the views. The result is a binding whose fields are never
 * null when it comes out of bind.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_add_personal_account_root.
 */
public final class FragmentAddPersonalAccountRootBinding implements ViewBinding {
    /**
     * The ScrollView that bind received; getRoot returns it.
     */
    private final ScrollView rootView;
    public final Button bAddPersonalAccount;
    public final TextInputEditText etCounterNumber;
    public final TextInputEditText etPersonalNumber;
    public final ValidatorTextInputLayout outlinedTextFieldCounterNumber;
    public final ValidatorTextInputLayout outlinedTextFieldGasCompany;
    public final ValidatorTextInputLayout outlinedTextFieldPersonalNumber;
    public final TabLayout tabLayout;
    public final TextView tvCounterNumber;
    public final AutoCompleteTextView tvGasCompany;
    public final TextView tvLastPayment;

    public FragmentAddPersonalAccountRootBinding(ScrollView rootView, Button bAddPersonalAccount, TextInputEditText etCounterNumber, TextInputEditText etPersonalNumber, ValidatorTextInputLayout outlinedTextFieldCounterNumber, ValidatorTextInputLayout outlinedTextFieldGasCompany, ValidatorTextInputLayout outlinedTextFieldPersonalNumber, TabLayout tabLayout, TextView tvCounterNumber, AutoCompleteTextView tvGasCompany, TextView tvLastPayment) {
        this.rootView = rootView;
        this.bAddPersonalAccount = bAddPersonalAccount;
        this.etCounterNumber = etCounterNumber;
        this.etPersonalNumber = etPersonalNumber;
        this.outlinedTextFieldCounterNumber = outlinedTextFieldCounterNumber;
        this.outlinedTextFieldGasCompany = outlinedTextFieldGasCompany;
        this.outlinedTextFieldPersonalNumber = outlinedTextFieldPersonalNumber;
        this.tabLayout = tabLayout;
        this.tvCounterNumber = tvCounterNumber;
        this.tvGasCompany = tvGasCompany;
        this.tvLastPayment = tvLastPayment;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddPersonalAccountRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddPersonalAccountRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root and not the
        // parent. The parent is still used to build fitting layout params, which is why it is
        // passed even when attaching comes later.
        View root = inflater.inflate(R.layout.fragment_add_personal_account_root, parent, false);
        // The root is added by hand here, so bind always gets the layout root whichever way the
        // flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddPersonalAccountRootBinding bind(@NonNull View rootView) {
        Button bAddPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.b_add_personal_account);
        if (bAddPersonalAccount == null) {
            // getResourceName turns the id into its full package:id/entry form, so the message
            // reads like "Missing required view with ID: …:id/b_add_personal_account" and not a
            // raw integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_add_personal_account));
        }
        TextInputEditText etCounterNumber = ViewBindings.findChildViewById(rootView, R.id.et_counter_number);
        if (etCounterNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_counter_number));
        }
        TextInputEditText etPersonalNumber = ViewBindings.findChildViewById(rootView, R.id.et_personal_number);
        if (etPersonalNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_personal_number));
        }
        // Each typed lookup also casts: if a view with this id exists but is not a
        // ValidatorTextInputLayout, a ClassCastException is thrown here and not a
        // NullPointerException.
        ValidatorTextInputLayout outlinedTextFieldCounterNumber = ViewBindings.findChildViewById(rootView, R.id.outlinedTextFieldCounterNumber);
        if (outlinedTextFieldCounterNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outlinedTextFieldCounterNumber));
        }
        ValidatorTextInputLayout outlinedTextFieldGasCompany = ViewBindings.findChildViewById(rootView, R.id.outlinedTextFieldGasCompany);
        if (outlinedTextFieldGasCompany == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outlinedTextFieldGasCompany));
        }
        ValidatorTextInputLayout outlinedTextFieldPersonalNumber = ViewBindings.findChildViewById(rootView, R.id.outlinedTextFieldPersonalNumber);
        if (outlinedTextFieldPersonalNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outlinedTextFieldPersonalNumber));
        }
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
        }
        TextView tvCounterNumber = ViewBindings.findChildViewById(rootView, R.id.tv_counter_number);
        if (tvCounterNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_counter_number));
        }
        AutoCompleteTextView tvGasCompany = ViewBindings.findChildViewById(rootView, R.id.tv_gas_company);
        if (tvGasCompany == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gas_company));
        }
        TextView tvLastPayment = ViewBindings.findChildViewById(rootView, R.id.tv_last_payment);
        if (tvLastPayment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_last_payment));
        }
        // The ScrollView cast comes last. A root of another type therefore fails with a
        // ClassCastException only after every child lookup has already passed.
        return new FragmentAddPersonalAccountRootBinding((ScrollView) rootView, bAddPersonalAccount, etCounterNumber, etPersonalNumber, outlinedTextFieldCounterNumber, outlinedTextFieldGasCompany, outlinedTextFieldPersonalNumber, tabLayout, tvCounterNumber, tvGasCompany, tvLastPayment);
    }
}

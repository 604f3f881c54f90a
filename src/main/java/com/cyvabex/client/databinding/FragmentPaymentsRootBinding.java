/*
 * Binds a payments screen whose root is a SwipeRefreshLayout, exposed both as the root and as
 * srlPayments. inflate creates the view tree and hands it to bind. bind looks up 28 child ids and
 * passes the results, in constructor order, straight to the private constructor without null
 * checks. A field is therefore null whenever its id is absent under the root; for example,
 * vpGateways is null if no view has id vp_gateways. Code using the binding must allow for that.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvabex.client.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout/fragment_payments_root (PaymentsRootFragment); the root is the swipe-to-refresh layout.
 */
public final class FragmentPaymentsRootBinding implements ViewBinding {
    /**
     * Returned by getRoot; also the source of srlPayments.
     */
    private final SwipeRefreshLayout rootView;
    /**
     * Not a constructor parameter. It is set from rootView, so srlPayments and getRoot() always
     * refer to the same view, and no separate lookup for a refresh layout happens.
     */
    public final SwipeRefreshLayout srlPayments;
    public final LinearLayout llNoAccount;
    public final Button bAddPersonalAccount;
    public final LinearLayout llBrokenOrBlockedAccount;
    public final TextView tvBrokenOrBlockedTitle;
    public final LinearLayout llDelFromAccount;
    public final LinearLayout llPaymentsContent;
    public final TextView tvAccountNumber;
    public final LinearLayout llDetailsHeader;
    public final ImageView arrowIcon;
    public final LinearLayout detailsLayout;
    public final TextView tvGasBalance;
    public final TextView tvDeliveryBalance;
    public final TextView tvCompanyDebt;
    public final SwitchMaterial swGas;
    public final TextInputLayout tilGasAmount;
    public final TextInputEditText etGasAmount;
    public final SwitchMaterial swDelivery;
    public final TextInputLayout tilDeliveryAmount;
    public final TextInputEditText etDeliveryAmount;
    public final TextView tvFee;
    public final TextView tvTotal;
    public final LinearLayout llGateways;
    public final TextView tvGatewayName;
    public final ImageView ivPreviousGateway;
    public final ViewPager2 vpGateways;
    public final ImageView ivNextGateway;
    public final Button bPay;
    public final TextView tvPaymentsHistory;

    /**
     * The parameter order is the contract with bind: 28 arguments follow the root, many sharing a
     * type (LinearLayout, TextView, ImageView). Misordering two of the same type compiles and
     * wires fields to the wrong views, for example tvFee showing what tvTotal should.
     */
    private FragmentPaymentsRootBinding(SwipeRefreshLayout rootView, LinearLayout llNoAccount, Button bAddPersonalAccount, LinearLayout llBrokenOrBlockedAccount, TextView tvBrokenOrBlockedTitle, LinearLayout llDelFromAccount, LinearLayout llPaymentsContent, TextView tvAccountNumber, LinearLayout llDetailsHeader, ImageView arrowIcon, LinearLayout detailsLayout, TextView tvGasBalance, TextView tvDeliveryBalance, TextView tvCompanyDebt, SwitchMaterial swGas, TextInputLayout tilGasAmount, TextInputEditText etGasAmount, SwitchMaterial swDelivery, TextInputLayout tilDeliveryAmount, TextInputEditText etDeliveryAmount, TextView tvFee, TextView tvTotal, LinearLayout llGateways, TextView tvGatewayName, ImageView ivPreviousGateway, ViewPager2 vpGateways, ImageView ivNextGateway, Button bPay, TextView tvPaymentsHistory) {
        this.rootView = rootView;
        // Aliases the root, so changing the layout's root element type affects both fields and the
        // cast in bind.
        this.srlPayments = rootView;
        this.llNoAccount = llNoAccount;
        this.bAddPersonalAccount = bAddPersonalAccount;
        this.llBrokenOrBlockedAccount = llBrokenOrBlockedAccount;
        this.tvBrokenOrBlockedTitle = tvBrokenOrBlockedTitle;
        this.llDelFromAccount = llDelFromAccount;
        this.llPaymentsContent = llPaymentsContent;
        this.tvAccountNumber = tvAccountNumber;
        this.llDetailsHeader = llDetailsHeader;
        this.arrowIcon = arrowIcon;
        this.detailsLayout = detailsLayout;
        this.tvGasBalance = tvGasBalance;
        this.tvDeliveryBalance = tvDeliveryBalance;
        this.tvCompanyDebt = tvCompanyDebt;
        this.swGas = swGas;
        this.tilGasAmount = tilGasAmount;
        this.etGasAmount = etGasAmount;
        this.swDelivery = swDelivery;
        this.tilDeliveryAmount = tilDeliveryAmount;
        this.etDeliveryAmount = etDeliveryAmount;
        this.tvFee = tvFee;
        this.tvTotal = tvTotal;
        this.llGateways = llGateways;
        this.tvGatewayName = tvGatewayName;
        this.ivPreviousGateway = ivPreviousGateway;
        this.vpGateways = vpGateways;
        this.ivNextGateway = ivNextGateway;
        this.bPay = bPay;
        this.tvPaymentsHistory = tvPaymentsHistory;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent as true requires a non-null parent, because addView is called on it.
     */
    public static FragmentPaymentsRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the inflated root as the return value while still
        // taking layout params from the parent. That root is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_payments_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's generic type is inferred from the matching constructor parameter. A view of
     * another class under an id therefore throws ClassCastException, while a missing id passes
     * null through.
     */
    public static FragmentPaymentsRootBinding bind(View rootView) {
        // Arguments are evaluated left to right, so a root that is not a SwipeRefreshLayout throws
        // ClassCastException here before any of the 28 lookups run.
        return new FragmentPaymentsRootBinding((SwipeRefreshLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.ll_no_account),
                ViewBindings.findChildViewById(rootView, R.id.b_add_personal_account),
                ViewBindings.findChildViewById(rootView, R.id.ll_broken_or_blocked_account),
                ViewBindings.findChildViewById(rootView, R.id.tv_broken_or_blocked_title),
                ViewBindings.findChildViewById(rootView, R.id.ll_del_from_account),
                ViewBindings.findChildViewById(rootView, R.id.ll_payments_content),
                ViewBindings.findChildViewById(rootView, R.id.tv_account_number),
                ViewBindings.findChildViewById(rootView, R.id.ll_details_header),
                ViewBindings.findChildViewById(rootView, R.id.arrow_icon),
                ViewBindings.findChildViewById(rootView, R.id.details_layout),
                ViewBindings.findChildViewById(rootView, R.id.tv_gas_balance),
                ViewBindings.findChildViewById(rootView, R.id.tv_delivery_balance),
                ViewBindings.findChildViewById(rootView, R.id.tv_company_debt),
                ViewBindings.findChildViewById(rootView, R.id.sw_gas),
                ViewBindings.findChildViewById(rootView, R.id.til_gas_amount),
                ViewBindings.findChildViewById(rootView, R.id.et_gas_amount),
                ViewBindings.findChildViewById(rootView, R.id.sw_delivery),
                ViewBindings.findChildViewById(rootView, R.id.til_delivery_amount),
                ViewBindings.findChildViewById(rootView, R.id.et_delivery_amount),
                ViewBindings.findChildViewById(rootView, R.id.tv_fee),
                ViewBindings.findChildViewById(rootView, R.id.tv_total),
                ViewBindings.findChildViewById(rootView, R.id.ll_gateways),
                ViewBindings.findChildViewById(rootView, R.id.tv_gateway_name),
                ViewBindings.findChildViewById(rootView, R.id.iv_previous_gateway),
                ViewBindings.findChildViewById(rootView, R.id.vp_gateways),
                ViewBindings.findChildViewById(rootView, R.id.iv_next_gateway),
                ViewBindings.findChildViewById(rootView, R.id.b_pay),
                ViewBindings.findChildViewById(rootView, R.id.tv_payments_history));
    }
}

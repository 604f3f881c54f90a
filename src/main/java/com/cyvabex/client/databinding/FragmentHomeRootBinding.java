/*
 * Binds the home screen, whose CoordinatorLayout root holds a swipe-to-refresh area, a bottom
 * sheet with its anchor and shadow, gas and delivery balance and payment blocks, a chart, two
 * banner lists, notification texts, and separate sections for having and not having a personal
 * account. inflate creates the tree and passes it to bind. bind finds each of the 44 child views
 * by id and throws on the first that is absent, then casts the root and calls the constructor,
 * which only stores the references. The binding keeps no other state, so every field stays what
 * bind found for the life of the object.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.cyvabex.client.common.ui.view.Chart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_home_root.
 */
public final class FragmentHomeRootBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts to that type; getRoot hands out this same
     * reference.
     */
    private final CoordinatorLayout rootView;
    public final Button bAdd;
    public final Button bRefresh;
    /**
     * Declared as plain View, so bind accepts any kind of view under bottom_sheet_anchor and can
     * fail on it only when the id is absent. The same holds for bottom_sheet_shadow and v_line.
     */
    public final View bottomSheetAnchor;
    public final View bottomSheetShadow;
    public final LinearLayout cardDelivery;
    /**
     * Chart is a view class of this project. The binding only holds the reference and calls none
     * of its methods.
     */
    public final Chart chartHome;
    public final LinearLayout commonNotificationBlock;
    public final ActivePersonalAccountCardView cvPersonalAccount;
    public final LinearLayout deliveryBlock;
    public final LinearLayout gasBlock;
    public final LinearLayout homeBottomSheet;
    /**
     * homeNoPersonal and homeWithPersonal are both bound in every binding, whichever one the
     * screen shows. Choosing between them is left to the code using the fields.
     */
    public final LinearLayout homeNoPersonal;
    public final ConstraintLayout homeWithPersonal;
    public final ImageView ivArrow;
    public final ImageView ivNoDeliveryData;
    public final ImageView ivNoGasData;
    public final LinearLayout llBrokenOrBlockedAccount;
    public final LinearLayout llDelFromAccount;
    public final LinearLayout llDelivery;
    public final LinearLayout llDetails;
    public final LinearLayout llGas;
    public final LinearLayout paymentForDelivery;
    public final LinearLayout paymentForGas;
    /**
     * The binding attaches no refresh listener, so refresh handling belongs to whoever uses this
     * field.
     */
    public final SwipeRefreshLayout refreshHome;
    public final RelativeLayout rlInformationMayNotBeCorrect;
    public final RecyclerView rvBottomSheetBanners;
    public final RecyclerView rvHomeBanners;
    public final TextView tvAccountNumber;
    public final TextView tvCommonNotificationDesc;
    public final TextView tvCommonNotificationTitle;
    public final TextView tvConsumptionHomeTitle;
    public final TextView tvDeliveryBalance;
    public final TextView tvDeliveryPay;
    public final TextView tvGasBalance;
    public final TextView tvGasPrice;
    public final TextView tvInformationMayNotBeCorrectExplain;
    public final TextView tvNoDeliveryData;
    public final TextView tvNoGasData;
    public final TextView tvPaymentForDelivery;
    public final TextView tvPaymentForDeliveryDate;
    public final TextView tvPaymentForGas;
    public final TextView tvPaymentForGasDate;
    public final TextView tvTitle;
    public final View vLine;

    /**
     * Stores each argument as given, with no null or type check; only bind guarantees non-null
     * views. A long run of TextView parameters and several LinearLayout runs share types, so a
     * caller that swaps two neighbours still compiles and binds each view to the other's field.
     */
    public FragmentHomeRootBinding(CoordinatorLayout rootView, Button bAdd, Button bRefresh, View bottomSheetAnchor, View bottomSheetShadow, LinearLayout cardDelivery, Chart chartHome, LinearLayout commonNotificationBlock, ActivePersonalAccountCardView cvPersonalAccount, LinearLayout deliveryBlock, LinearLayout gasBlock, LinearLayout homeBottomSheet, LinearLayout homeNoPersonal, ConstraintLayout homeWithPersonal, ImageView ivArrow, ImageView ivNoDeliveryData, ImageView ivNoGasData, LinearLayout llBrokenOrBlockedAccount, LinearLayout llDelFromAccount, LinearLayout llDelivery, LinearLayout llDetails, LinearLayout llGas, LinearLayout paymentForDelivery, LinearLayout paymentForGas, SwipeRefreshLayout refreshHome, RelativeLayout rlInformationMayNotBeCorrect, RecyclerView rvBottomSheetBanners, RecyclerView rvHomeBanners, TextView tvAccountNumber, TextView tvCommonNotificationDesc, TextView tvCommonNotificationTitle, TextView tvConsumptionHomeTitle, TextView tvDeliveryBalance, TextView tvDeliveryPay, TextView tvGasBalance, TextView tvGasPrice, TextView tvInformationMayNotBeCorrectExplain, TextView tvNoDeliveryData, TextView tvNoGasData, TextView tvPaymentForDelivery, TextView tvPaymentForDeliveryDate, TextView tvPaymentForGas, TextView tvPaymentForGasDate, TextView tvTitle, View vLine) {
        // Fields are final and set only here, so a binding cannot be pointed at other views after
        // construction, though the views themselves stay mutable.
        this.rootView = rootView;
        this.bAdd = bAdd;
        this.bRefresh = bRefresh;
        this.bottomSheetAnchor = bottomSheetAnchor;
        this.bottomSheetShadow = bottomSheetShadow;
        this.cardDelivery = cardDelivery;
        this.chartHome = chartHome;
        this.commonNotificationBlock = commonNotificationBlock;
        this.cvPersonalAccount = cvPersonalAccount;
        this.deliveryBlock = deliveryBlock;
        this.gasBlock = gasBlock;
        this.homeBottomSheet = homeBottomSheet;
        this.homeNoPersonal = homeNoPersonal;
        this.homeWithPersonal = homeWithPersonal;
        this.ivArrow = ivArrow;
        this.ivNoDeliveryData = ivNoDeliveryData;
        this.ivNoGasData = ivNoGasData;
        this.llBrokenOrBlockedAccount = llBrokenOrBlockedAccount;
        this.llDelFromAccount = llDelFromAccount;
        this.llDelivery = llDelivery;
        this.llDetails = llDetails;
        this.llGas = llGas;
        this.paymentForDelivery = paymentForDelivery;
        this.paymentForGas = paymentForGas;
        this.refreshHome = refreshHome;
        this.rlInformationMayNotBeCorrect = rlInformationMayNotBeCorrect;
        this.rvBottomSheetBanners = rvBottomSheetBanners;
        this.rvHomeBanners = rvHomeBanners;
        this.tvAccountNumber = tvAccountNumber;
        this.tvCommonNotificationDesc = tvCommonNotificationDesc;
        this.tvCommonNotificationTitle = tvCommonNotificationTitle;
        this.tvConsumptionHomeTitle = tvConsumptionHomeTitle;
        this.tvDeliveryBalance = tvDeliveryBalance;
        this.tvDeliveryPay = tvDeliveryPay;
        this.tvGasBalance = tvGasBalance;
        this.tvGasPrice = tvGasPrice;
        this.tvInformationMayNotBeCorrectExplain = tvInformationMayNotBeCorrectExplain;
        this.tvNoDeliveryData = tvNoDeliveryData;
        this.tvNoGasData = tvNoGasData;
        this.tvPaymentForDelivery = tvPaymentForDelivery;
        this.tvPaymentForDeliveryDate = tvPaymentForDeliveryDate;
        this.tvPaymentForGas = tvPaymentForGas;
        this.tvPaymentForGasDate = tvPaymentForGasDate;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    /**
     * Returns the CoordinatorLayout that bind received, typed as such, so callers need no cast to
     * use layout-specific methods.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent: nothing is attached, and the root's layout_
     * attributes are not applied against a container until the caller adds the root somewhere.
     */
    @NonNull
    public static FragmentHomeRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. A true flag with a null parent reaches
     * addView on null and throws NullPointerException.
     */
    @NonNull
    public static FragmentHomeRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater: with true, inflate would return parent
        // instead of the layout root, and bind would then search and cast the wrong view. A
        // non-null parent still lends its layout parameters to the root here.
        View root = inflater.inflate(R.layout.fragment_home_root, parent, false);
        // addView appends the root as the last child of parent, using the layout parameters the
        // inflater produced. With attachToParent false, adding the root later is the caller's job.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a view tree inflated elsewhere, provided its root is a CoordinatorLayout and
     * it contains every id below. Ids are searched only among the root's descendants, so the
     * root's own id is never matched.
     */
    @NonNull
    public static FragmentHomeRootBinding bind(@NonNull View rootView) {
        // Lookups run in field declaration order and each miss throws at once, so the exception
        // names only the first absent id. For a tree lacking both b_add and v_line, the message
        // names b_add.
        Button bAdd = ViewBindings.findChildViewById(rootView, R.id.b_add);
        // getResourceName turns the int id into its full resource name for the message, so the
        // text shows the package, type and entry of the id rather than a bare number.
        if (bAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_add));
        }
        Button bRefresh = ViewBindings.findChildViewById(rootView, R.id.b_refresh);
        if (bRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_refresh));
        }
        View bottomSheetAnchor = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_anchor);
        if (bottomSheetAnchor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_sheet_anchor));
        }
        View bottomSheetShadow = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_shadow);
        if (bottomSheetShadow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_sheet_shadow));
        }
        LinearLayout cardDelivery = ViewBindings.findChildViewById(rootView, R.id.card_delivery);
        if (cardDelivery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_delivery));
        }
        // Chart is inferred as the type for findChildViewById, so a view under chart_home of
        // another class passes the null check and fails with ClassCastException on this
        // assignment.
        Chart chartHome = ViewBindings.findChildViewById(rootView, R.id.chart_home);
        if (chartHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chart_home));
        }
        LinearLayout commonNotificationBlock = ViewBindings.findChildViewById(rootView, R.id.common_notification_block);
        if (commonNotificationBlock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.common_notification_block));
        }
        // cv_personal_account must resolve to this project's ActivePersonalAccountCardView; a
        // plain card under that id fails the same way.
        ActivePersonalAccountCardView cvPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.cv_personal_account);
        if (cvPersonalAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_personal_account));
        }
        LinearLayout deliveryBlock = ViewBindings.findChildViewById(rootView, R.id.delivery_block);
        if (deliveryBlock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.delivery_block));
        }
        LinearLayout gasBlock = ViewBindings.findChildViewById(rootView, R.id.gas_block);
        if (gasBlock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gas_block));
        }
        LinearLayout homeBottomSheet = ViewBindings.findChildViewById(rootView, R.id.home_bottom_sheet);
        if (homeBottomSheet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.home_bottom_sheet));
        }
        // Found whether or not it is visible, since bind never looks at visibility; a hidden
        // section only needs to exist in the tree.
        LinearLayout homeNoPersonal = ViewBindings.findChildViewById(rootView, R.id.home_no_personal);
        if (homeNoPersonal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.home_no_personal));
        }
        // homeWithPersonal is the only ConstraintLayout among the bound children. The layout
        // element under this id must be of that class, or this assignment throws.
        ConstraintLayout homeWithPersonal = ViewBindings.findChildViewById(rootView, R.id.home_with_personal);
        if (homeWithPersonal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.home_with_personal));
        }
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (ivArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_arrow));
        }
        // The no-data image and text for gas and for delivery are four separate required views.
        // bind fails if the layout drops any of them, even one shown only in an empty state.
        ImageView ivNoDeliveryData = ViewBindings.findChildViewById(rootView, R.id.iv_no_delivery_data);
        if (ivNoDeliveryData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_no_delivery_data));
        }
        ImageView ivNoGasData = ViewBindings.findChildViewById(rootView, R.id.iv_no_gas_data);
        if (ivNoGasData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_no_gas_data));
        }
        LinearLayout llBrokenOrBlockedAccount = ViewBindings.findChildViewById(rootView, R.id.ll_broken_or_blocked_account);
        if (llBrokenOrBlockedAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_broken_or_blocked_account));
        }
        LinearLayout llDelFromAccount = ViewBindings.findChildViewById(rootView, R.id.ll_del_from_account);
        if (llDelFromAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_del_from_account));
        }
        LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, R.id.ll_delivery);
        if (llDelivery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_delivery));
        }
        LinearLayout llDetails = ViewBindings.findChildViewById(rootView, R.id.ll_details);
        if (llDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_details));
        }
        LinearLayout llGas = ViewBindings.findChildViewById(rootView, R.id.ll_gas);
        if (llGas == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_gas));
        }
        LinearLayout paymentForDelivery = ViewBindings.findChildViewById(rootView, R.id.payment_for_delivery);
        if (paymentForDelivery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.payment_for_delivery));
        }
        LinearLayout paymentForGas = ViewBindings.findChildViewById(rootView, R.id.payment_for_gas);
        if (paymentForGas == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.payment_for_gas));
        }
        // Views nested inside any layout here are found at any depth, because findViewById on each
        // child searches that child's whole subtree.
        SwipeRefreshLayout refreshHome = ViewBindings.findChildViewById(rootView, R.id.refresh_home);
        if (refreshHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh_home));
        }
        RelativeLayout rlInformationMayNotBeCorrect = ViewBindings.findChildViewById(rootView, R.id.rl_information_may_not_be_correct);
        if (rlInformationMayNotBeCorrect == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rl_information_may_not_be_correct));
        }
        // Both banner lists are bound only as RecyclerViews. No adapter or layout manager is set
        // here, so each needs setting up by the code that uses the binding.
        RecyclerView rvBottomSheetBanners = ViewBindings.findChildViewById(rootView, R.id.rv_bottom_sheet_banners);
        if (rvBottomSheetBanners == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_bottom_sheet_banners));
        }
        RecyclerView rvHomeBanners = ViewBindings.findChildViewById(rootView, R.id.rv_home_banners);
        if (rvHomeBanners == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_home_banners));
        }
        // The texts from here to tv_title are all TextView, so a mixed-up id compiles and quietly
        // binds a different text; the id is the only thing tying each variable to its view.
        TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, R.id.tv_account_number);
        if (tvAccountNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_account_number));
        }
        TextView tvCommonNotificationDesc = ViewBindings.findChildViewById(rootView, R.id.tv_common_notification_desc);
        if (tvCommonNotificationDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_common_notification_desc));
        }
        TextView tvCommonNotificationTitle = ViewBindings.findChildViewById(rootView, R.id.tv_common_notification_title);
        if (tvCommonNotificationTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_common_notification_title));
        }
        TextView tvConsumptionHomeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_consumption_home_title);
        if (tvConsumptionHomeTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_consumption_home_title));
        }
        TextView tvDeliveryBalance = ViewBindings.findChildViewById(rootView, R.id.tv_delivery_balance);
        if (tvDeliveryBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_delivery_balance));
        }
        TextView tvDeliveryPay = ViewBindings.findChildViewById(rootView, R.id.tv_delivery_pay);
        if (tvDeliveryPay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_delivery_pay));
        }
        TextView tvGasBalance = ViewBindings.findChildViewById(rootView, R.id.tv_gas_balance);
        if (tvGasBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gas_balance));
        }
        TextView tvGasPrice = ViewBindings.findChildViewById(rootView, R.id.tv_gas_price);
        if (tvGasPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_gas_price));
        }
        // Each view is checked on its own. Finding rl_information_may_not_be_correct says nothing
        // about tv_information_may_not_be_correct_explain, which must exist under its own id.
        TextView tvInformationMayNotBeCorrectExplain = ViewBindings.findChildViewById(rootView, R.id.tv_information_may_not_be_correct_explain);
        if (tvInformationMayNotBeCorrectExplain == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_information_may_not_be_correct_explain));
        }
        TextView tvNoDeliveryData = ViewBindings.findChildViewById(rootView, R.id.tv_no_delivery_data);
        if (tvNoDeliveryData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_no_delivery_data));
        }
        TextView tvNoGasData = ViewBindings.findChildViewById(rootView, R.id.tv_no_gas_data);
        if (tvNoGasData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_no_gas_data));
        }
        TextView tvPaymentForDelivery = ViewBindings.findChildViewById(rootView, R.id.tv_payment_for_delivery);
        if (tvPaymentForDelivery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_payment_for_delivery));
        }
        TextView tvPaymentForDeliveryDate = ViewBindings.findChildViewById(rootView, R.id.tv_payment_for_delivery_date);
        if (tvPaymentForDeliveryDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_payment_for_delivery_date));
        }
        TextView tvPaymentForGas = ViewBindings.findChildViewById(rootView, R.id.tv_payment_for_gas);
        if (tvPaymentForGas == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_payment_for_gas));
        }
        TextView tvPaymentForGasDate = ViewBindings.findChildViewById(rootView, R.id.tv_payment_for_gas_date);
        if (tvPaymentForGasDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_payment_for_gas_date));
        }
        // Should tv_title occur more than once in the tree, the view bound is the first one found,
        // scanning the root's children in order.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        // v_line is the last check; reaching the constructor call below means all 44 child views
        // were found.
        View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
        if (vLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.v_line));
        }
        // The CoordinatorLayout cast runs only after every lookup, so a root of another type that
        // still holds all ids fails here with ClassCastException. A change to the argument order
        // must be mirrored in the constructor signature, or views land in the wrong fields.
        return new FragmentHomeRootBinding((CoordinatorLayout) rootView, bAdd, bRefresh, bottomSheetAnchor, bottomSheetShadow, cardDelivery, chartHome, commonNotificationBlock, cvPersonalAccount, deliveryBlock, gasBlock, homeBottomSheet, homeNoPersonal, homeWithPersonal, ivArrow, ivNoDeliveryData, ivNoGasData, llBrokenOrBlockedAccount, llDelFromAccount, llDelivery, llDetails, llGas, paymentForDelivery, paymentForGas, refreshHome, rlInformationMayNotBeCorrect, rvBottomSheetBanners, rvHomeBanners, tvAccountNumber, tvCommonNotificationDesc, tvCommonNotificationTitle, tvConsumptionHomeTitle, tvDeliveryBalance, tvDeliveryPay, tvGasBalance, tvGasPrice, tvInformationMayNotBeCorrectExplain, tvNoDeliveryData, tvNoGasData, tvPaymentForDelivery, tvPaymentForDeliveryDate, tvPaymentForGas, tvPaymentForGasDate, tvTitle, vLine);
    }
}

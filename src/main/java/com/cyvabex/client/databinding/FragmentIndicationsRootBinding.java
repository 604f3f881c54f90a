/*
 * Binds the indications screen, whose root is a SwipeRefreshLayout, to typed view fields. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind fetches every
 * child by ID in field order, throws NullPointerException on the first one that is absent, and
 * finally builds the binding. Every field is non-null, so a successful bind shows the layout holds
 * each view. The root is exposed twice, through getRoot and through swipeRefresh, because bind
 * takes swipeRefresh from the root instead of looking it up.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;

/**
 * View binding of layout/fragment_indications_root.
 */
public final class FragmentIndicationsRootBinding implements ViewBinding {
    /**
     * Same object as swipeRefresh; both are set from the view passed to bind.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final Button bAdd;
    @NonNull
    public final Button bRefresh;
    /**
     * Typed as plain View, so bind accepts whatever view type carries the cl_indications ID.
     */
    @NonNull
    public final View clIndications;
    @NonNull
    public final ActivePersonalAccountCardView cvPersonalAccount;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Public and final, so callers may change these views' state but cannot swap the references.
     */
    @NonNull
    public final LinearLayout llBrokenOrBlockedAccount;
    @NonNull
    public final LinearLayout llDelFromAccount;
    @NonNull
    public final LinearLayout llGasMeter;
    @NonNull
    public final LinearLayout llPaymentNoPersonalAccount;
    @NonNull
    public final RelativeLayout rlInformationMayNotBeCorrect;
    /**
     * Both recycler views are required; bind only finds them and leaves adapters and layout
     * managers to the caller.
     */
    @NonNull
    public final RecyclerView rvGasMeter;
    @NonNull
    public final RecyclerView rvIndicationBanners;
    /**
     * Refers to the root itself, not to a descendant, so refresh state set here is set on the
     * root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvAccountNumber;
    @NonNull
    public final TextView tvIndicatorDescription;
    @NonNull
    public final TextView tvIndicatorsTitle;
    @NonNull
    public final TextView tvInformationMayNotBeCorrectExplain;
    @NonNull
    public final TextView tvInformationMayNotBeCorrectTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has null-checked every child view before
     * calling it.
     */
    private FragmentIndicationsRootBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button bAdd, @NonNull Button bRefresh, @NonNull View clIndications, @NonNull ActivePersonalAccountCardView cvPersonalAccount, @NonNull ImageView ivArrow, @NonNull LinearLayout llBrokenOrBlockedAccount, @NonNull LinearLayout llDelFromAccount, @NonNull LinearLayout llGasMeter, @NonNull LinearLayout llPaymentNoPersonalAccount, @NonNull RelativeLayout rlInformationMayNotBeCorrect, @NonNull RecyclerView rvGasMeter, @NonNull RecyclerView rvIndicationBanners, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAccountNumber, @NonNull TextView tvIndicatorDescription, @NonNull TextView tvIndicatorsTitle, @NonNull TextView tvInformationMayNotBeCorrectExplain, @NonNull TextView tvInformationMayNotBeCorrectTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bAdd = bAdd;
        this.bRefresh = bRefresh;
        this.clIndications = clIndications;
        this.cvPersonalAccount = cvPersonalAccount;
        this.ivArrow = ivArrow;
        this.llBrokenOrBlockedAccount = llBrokenOrBlockedAccount;
        this.llDelFromAccount = llDelFromAccount;
        this.llGasMeter = llGasMeter;
        this.llPaymentNoPersonalAccount = llPaymentNoPersonalAccount;
        this.rlInformationMayNotBeCorrect = rlInformationMayNotBeCorrect;
        this.rvGasMeter = rvGasMeter;
        this.rvIndicationBanners = rvIndicationBanners;
        this.swipeRefresh = swipeRefresh;
        this.tvAccountNumber = tvAccountNumber;
        this.tvIndicatorDescription = tvIndicatorDescription;
        this.tvIndicatorsTitle = tvIndicatorsTitle;
        this.tvInformationMayNotBeCorrectExplain = tvInformationMayNotBeCorrectExplain;
        this.tvInformationMayNotBeCorrectTitle = tvInformationMayNotBeCorrectTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndicationsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from the parent
        // while still returning the inflated root rather than the parent, so the cast in bind
        // holds.
        View root = inflater.inflate(R.layout.fragment_indications_root, parent, false);
        // When attaching, parent must be non-null; with attachToParent false a null parent is
        // allowed.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentIndicationsRootBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches only the children of rootView and their
        // descendants, not rootView itself, and returns null when nothing matches.
        Button bAdd = ViewBindings.findChildViewById(rootView, R.id.b_add);
        // Checks run in field order, so when several views are absent the message names the first
        // one. For a layout that holds b_add but lacks b_refresh, this check passes and the next
        // one throws.
        if (bAdd == null) throw missing(rootView, R.id.b_add);
        Button bRefresh = ViewBindings.findChildViewById(rootView, R.id.b_refresh);
        if (bRefresh == null) throw missing(rootView, R.id.b_refresh);
        View clIndications = ViewBindings.findChildViewById(rootView, R.id.cl_indications);
        if (clIndications == null) throw missing(rootView, R.id.cl_indications);
        ActivePersonalAccountCardView cvPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.cv_personal_account);
        if (cvPersonalAccount == null) throw missing(rootView, R.id.cv_personal_account);
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (ivArrow == null) throw missing(rootView, R.id.iv_arrow);
        LinearLayout llBrokenOrBlockedAccount = ViewBindings.findChildViewById(rootView, R.id.ll_broken_or_blocked_account);
        if (llBrokenOrBlockedAccount == null) throw missing(rootView, R.id.ll_broken_or_blocked_account);
        LinearLayout llDelFromAccount = ViewBindings.findChildViewById(rootView, R.id.ll_del_from_account);
        if (llDelFromAccount == null) throw missing(rootView, R.id.ll_del_from_account);
        LinearLayout llGasMeter = ViewBindings.findChildViewById(rootView, R.id.ll_gas_meter);
        if (llGasMeter == null) throw missing(rootView, R.id.ll_gas_meter);
        LinearLayout llPaymentNoPersonalAccount = ViewBindings.findChildViewById(rootView, R.id.ll_payment_no_personal_account);
        if (llPaymentNoPersonalAccount == null) throw missing(rootView, R.id.ll_payment_no_personal_account);
        RelativeLayout rlInformationMayNotBeCorrect = ViewBindings.findChildViewById(rootView, R.id.rl_information_may_not_be_correct);
        if (rlInformationMayNotBeCorrect == null) throw missing(rootView, R.id.rl_information_may_not_be_correct);
        RecyclerView rvGasMeter = ViewBindings.findChildViewById(rootView, R.id.rv_gas_meter);
        if (rvGasMeter == null) throw missing(rootView, R.id.rv_gas_meter);
        RecyclerView rvIndicationBanners = ViewBindings.findChildViewById(rootView, R.id.rv_indication_banners);
        if (rvIndicationBanners == null) throw missing(rootView, R.id.rv_indication_banners);
        // No lookup or null check here: the root itself serves as swipeRefresh. A root of another
        // type fails this cast with ClassCastException before the remaining text views are looked
        // up.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, R.id.tv_account_number);
        if (tvAccountNumber == null) throw missing(rootView, R.id.tv_account_number);
        TextView tvIndicatorDescription = ViewBindings.findChildViewById(rootView, R.id.tv_indicator_description);
        if (tvIndicatorDescription == null) throw missing(rootView, R.id.tv_indicator_description);
        TextView tvIndicatorsTitle = ViewBindings.findChildViewById(rootView, R.id.tv_indicators_title);
        if (tvIndicatorsTitle == null) throw missing(rootView, R.id.tv_indicators_title);
        TextView tvInformationMayNotBeCorrectExplain = ViewBindings.findChildViewById(rootView, R.id.tv_information_may_not_be_correct_explain);
        if (tvInformationMayNotBeCorrectExplain == null) throw missing(rootView, R.id.tv_information_may_not_be_correct_explain);
        TextView tvInformationMayNotBeCorrectTitle = ViewBindings.findChildViewById(rootView, R.id.tv_information_may_not_be_correct_title);
        if (tvInformationMayNotBeCorrectTitle == null) throw missing(rootView, R.id.tv_information_may_not_be_correct_title);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) throw missing(rootView, R.id.tv_title);
        // The root is cast again for the rootView argument, so rootView and swipeRefresh end up as
        // one object.
        return new FragmentIndicationsRootBinding((SwipeRefreshLayout) rootView, bAdd, bRefresh, clIndications, cvPersonalAccount, ivArrow, llBrokenOrBlockedAccount, llDelFromAccount, llGasMeter, llPaymentNoPersonalAccount, rlInformationMayNotBeCorrect, rvGasMeter, rvIndicationBanners, swipeRefresh, tvAccountNumber, tvIndicatorDescription, tvIndicatorsTitle, tvInformationMayNotBeCorrectExplain, tvInformationMayNotBeCorrectTitle, tvTitle);
    }

    /**
     * Builds the exception but does not throw it; callers write throw missing(...) so that the
     * compiler sees the branch end. getResourceName turns the numeric ID into its
     * package:type/entry name, for example one ending in id/tv_title, so the message says which
     * view is absent.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

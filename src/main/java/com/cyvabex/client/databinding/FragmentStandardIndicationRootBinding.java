/*
 * Wraps the meter indication screen, whose root is a SwipeRefreshLayout, and exposes fifteen child
 * views as final fields, plus the root itself as swipeRefresh. inflate builds the view tree and
 * passes it to bind. bind finds each child by id, stops with the NullPointerException built by
 * missing at the first absent one, and only then calls the private constructor. swipeRefresh is
 * taken from the root rather than looked up, so it and getRoot always return the same object.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout/fragment_standard_indication_root.
 */
public final class FragmentStandardIndicationRootBinding implements ViewBinding {
    /**
     * The same object as swipeRefresh. It is kept private and returned through getRoot to satisfy
     * ViewBinding.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final ImageView arrowIcon;
    /**
     * Typed as a plain View, so callers get no widget-specific methods and must cast if they need
     * one.
     */
    @NonNull
    public final View gasMeterCard;
    @NonNull
    public final ImageView gasMeterErrorIcon;
    @NonNull
    public final TextView gasMeterNumberText;
    @NonNull
    public final TextView gasMeterStatusText;
    @NonNull
    public final TabLayout gasMeterTabs;
    @NonNull
    public final LinearLayout indicationOnVerifyLayout;
    @NonNull
    public final LinearLayout indicationSuccessLayout;
    @NonNull
    public final RelativeLayout informationNotCorrectLayout;
    @NonNull
    public final TextView informationNotCorrectExplainText;
    @NonNull
    public final TextView informationNotCorrectTitleText;
    @NonNull
    public final LinearLayout meterHistoryLayout;
    @NonNull
    public final ActivePersonalAccountCardView personalAccountCard;
    /**
     * Not a child view: bind sets this to the root view itself, so anything configured on it
     * applies to the screen's root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TableLayout tableLayout;
    @NonNull
    public final ViewPager2 vpIndications;

    /**
     * Private, so every instance passes through bind's checks. rootView and swipeRefresh receive
     * the same reference.
     */
    private FragmentStandardIndicationRootBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView arrowIcon, @NonNull View gasMeterCard, @NonNull ImageView gasMeterErrorIcon, @NonNull TextView gasMeterNumberText, @NonNull TextView gasMeterStatusText, @NonNull TabLayout gasMeterTabs, @NonNull LinearLayout indicationOnVerifyLayout, @NonNull LinearLayout indicationSuccessLayout, @NonNull RelativeLayout informationNotCorrectLayout, @NonNull TextView informationNotCorrectExplainText, @NonNull TextView informationNotCorrectTitleText, @NonNull LinearLayout meterHistoryLayout, @NonNull ActivePersonalAccountCardView personalAccountCard, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TableLayout tableLayout, @NonNull ViewPager2 vpIndications) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.gasMeterCard = gasMeterCard;
        this.gasMeterErrorIcon = gasMeterErrorIcon;
        this.gasMeterNumberText = gasMeterNumberText;
        this.gasMeterStatusText = gasMeterStatusText;
        this.gasMeterTabs = gasMeterTabs;
        this.indicationOnVerifyLayout = indicationOnVerifyLayout;
        this.indicationSuccessLayout = indicationSuccessLayout;
        this.informationNotCorrectLayout = informationNotCorrectLayout;
        this.informationNotCorrectExplainText = informationNotCorrectExplainText;
        this.informationNotCorrectTitleText = informationNotCorrectTitleText;
        this.meterHistoryLayout = meterHistoryLayout;
        this.personalAccountCard = personalAccountCard;
        this.swipeRefresh = swipeRefresh;
        this.tableLayout = tableLayout;
        this.vpIndications = vpIndications;
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView. Inflating with attachToRoot false makes the inflater return the layout root,
     * which is the view bind requires.
     */
    @NonNull
    public static FragmentStandardIndicationRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_standard_indication_root, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentStandardIndicationRootBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and the first null aborts. For example, if iv_arrow_icon
        // exists but gas_meter_card does not, the exception names gas_meter_card and no later id
        // is checked. Field names and ids differ here (arrowIcon is bound to iv_arrow_icon), so
        // search by id when editing the layout.
        ImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_icon);
        if (arrowIcon == null) throw missing(rootView, R.id.iv_arrow_icon);
        View gasMeterCard = ViewBindings.findChildViewById(rootView, R.id.gas_meter_card);
        if (gasMeterCard == null) throw missing(rootView, R.id.gas_meter_card);
        ImageView gasMeterErrorIcon = ViewBindings.findChildViewById(rootView, R.id.iv_gas_meter_error);
        if (gasMeterErrorIcon == null) throw missing(rootView, R.id.iv_gas_meter_error);
        TextView gasMeterNumberText = ViewBindings.findChildViewById(rootView, R.id.tv_gas_meter_number);
        if (gasMeterNumberText == null) throw missing(rootView, R.id.tv_gas_meter_number);
        TextView gasMeterStatusText = ViewBindings.findChildViewById(rootView, R.id.tv_gas_meter_status);
        if (gasMeterStatusText == null) throw missing(rootView, R.id.tv_gas_meter_status);
        TabLayout gasMeterTabs = ViewBindings.findChildViewById(rootView, R.id.tl_gas_meter);
        if (gasMeterTabs == null) throw missing(rootView, R.id.tl_gas_meter);
        LinearLayout indicationOnVerifyLayout = ViewBindings.findChildViewById(rootView, R.id.ll_indication_on_verify);
        if (indicationOnVerifyLayout == null) throw missing(rootView, R.id.ll_indication_on_verify);
        LinearLayout indicationSuccessLayout = ViewBindings.findChildViewById(rootView, R.id.ll_indication_success);
        if (indicationSuccessLayout == null) throw missing(rootView, R.id.ll_indication_success);
        RelativeLayout informationNotCorrectLayout = ViewBindings.findChildViewById(rootView, R.id.rl_information_not_correct);
        if (informationNotCorrectLayout == null) throw missing(rootView, R.id.rl_information_not_correct);
        TextView informationNotCorrectExplainText = ViewBindings.findChildViewById(rootView, R.id.tv_information_not_correct_explain);
        if (informationNotCorrectExplainText == null) throw missing(rootView, R.id.tv_information_not_correct_explain);
        TextView informationNotCorrectTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_information_not_correct_title);
        if (informationNotCorrectTitleText == null) throw missing(rootView, R.id.tv_information_not_correct_title);
        LinearLayout meterHistoryLayout = ViewBindings.findChildViewById(rootView, R.id.ll_meter_history);
        if (meterHistoryLayout == null) throw missing(rootView, R.id.ll_meter_history);
        ActivePersonalAccountCardView personalAccountCard = ViewBindings.findChildViewById(rootView, R.id.cv_personal_account);
        if (personalAccountCard == null) throw missing(rootView, R.id.cv_personal_account);
        // Cast rather than looked up. If the root is not a SwipeRefreshLayout this throws
        // ClassCastException, but only after the thirteen lookups above have succeeded, so a
        // missing child is always reported first.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        TableLayout tableLayout = ViewBindings.findChildViewById(rootView, R.id.tl_last_meterages);
        if (tableLayout == null) throw missing(rootView, R.id.tl_last_meterages);
        ViewPager2 vpIndications = ViewBindings.findChildViewById(rootView, R.id.vp_indications);
        if (vpIndications == null) throw missing(rootView, R.id.vp_indications);
        // rootView is cast a second time and passed alongside swipeRefresh, giving the constructor
        // two references to one object.
        return new FragmentStandardIndicationRootBinding((SwipeRefreshLayout) rootView, arrowIcon, gasMeterCard, gasMeterErrorIcon, gasMeterNumberText, gasMeterStatusText, gasMeterTabs, indicationOnVerifyLayout, indicationSuccessLayout, informationNotCorrectLayout, informationNotCorrectExplainText, informationNotCorrectTitleText, meterHistoryLayout, personalAccountCard, swipeRefresh, tableLayout, vpIndications);
    }

    /**
     * Returns the exception instead of throwing it, so each check can read throw missing(...) and
     * the compiler sees that the branch ends. The message carries the id's resource name, taken
     * from rootView's Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

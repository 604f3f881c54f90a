/*
 * Holds direct references to the views of an options screen whose root is a SwipeRefreshLayout, so
 * callers read fields instead of repeating id lookups. Unlike the other bindings in this package,
 * it has no inflate or bind method. Whoever creates it must find each view and pass it to the
 * public constructor. getRoot then hands back the root that was given there.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout/fragment_options_root; OptionsRootFragment looks its views up and builds it.
 */
public final class FragmentOptionsRootBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. Its declared type lets getRoot return a
     * SwipeRefreshLayout without a cast at the call site.
     */
    private final SwipeRefreshLayout rootView;
    public final Button buttonAdd;
    public final Button buttonRefresh;
    public final MaterialCardView calculation;
    public final LinearLayout calculationAndConsumption;
    public final MaterialCardView consumption;
    public final LinearLayout contacts;
    public final ActivePersonalAccountCardView cvPersonalAccount;
    public final LinearLayout exit;
    public final LinearLayout feedback;
    public final LinearLayout infoAboutPersonalAccount;
    public final ImageView ivArrow;
    public final LinearLayout llBrokenOrBlockedAccount;
    public final LinearLayout llDelFromAccount;
    public final LinearLayout llOptionsNoPersonalAccount;
    public final LinearLayout myAccount;
    public final LinearLayout notifications;
    public final NestedScrollView nsv;
    public final LinearLayout privacyPolicy;
    /**
     * A reference separate from rootView. The constructor does not check whether the two are the
     * same view, so code that treats them as one depends on what the caller passed.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final RelativeLayout rlInformationMayNotBeCorrect;
    public final LinearLayout settings;
    public final TextView tvAccountNumber;
    public final TextView tvInformationMayNotBeCorrectExplain;
    public final TextView tvTitle;

    /**
     * Stores each reference exactly as given, with no null or type checks. Many parameters share
     * the type LinearLayout, so passing two of them in swapped order still compiles and silently
     * binds, say, exit to the feedback row. Keep call sites in step with this parameter list.
     */
    public FragmentOptionsRootBinding(SwipeRefreshLayout rootView, Button buttonAdd, Button buttonRefresh,
            MaterialCardView calculation, LinearLayout calculationAndConsumption, MaterialCardView consumption,
            LinearLayout contacts, ActivePersonalAccountCardView cvPersonalAccount, LinearLayout exit,
            LinearLayout feedback, LinearLayout infoAboutPersonalAccount, ImageView ivArrow,
            LinearLayout llBrokenOrBlockedAccount, LinearLayout llDelFromAccount,
            LinearLayout llOptionsNoPersonalAccount, LinearLayout myAccount, LinearLayout notifications,
            NestedScrollView nsv, LinearLayout privacyPolicy, SwipeRefreshLayout swipeRefresh,
            RelativeLayout rlInformationMayNotBeCorrect, LinearLayout settings, TextView tvAccountNumber,
            TextView tvInformationMayNotBeCorrectExplain, TextView tvTitle) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonRefresh = buttonRefresh;
        this.calculation = calculation;
        this.calculationAndConsumption = calculationAndConsumption;
        this.consumption = consumption;
        this.contacts = contacts;
        this.cvPersonalAccount = cvPersonalAccount;
        this.exit = exit;
        this.feedback = feedback;
        this.infoAboutPersonalAccount = infoAboutPersonalAccount;
        this.ivArrow = ivArrow;
        this.llBrokenOrBlockedAccount = llBrokenOrBlockedAccount;
        this.llDelFromAccount = llDelFromAccount;
        this.llOptionsNoPersonalAccount = llOptionsNoPersonalAccount;
        this.myAccount = myAccount;
        this.notifications = notifications;
        this.nsv = nsv;
        this.privacyPolicy = privacyPolicy;
        this.swipeRefresh = swipeRefresh;
        this.rlInformationMayNotBeCorrect = rlInformationMayNotBeCorrect;
        this.settings = settings;
        this.tvAccountNumber = tvAccountNumber;
        this.tvInformationMayNotBeCorrectExplain = tvInformationMayNotBeCorrectExplain;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the stored root unchanged. Nothing is rebuilt, so repeated calls yield the same
     * instance.
     */
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}

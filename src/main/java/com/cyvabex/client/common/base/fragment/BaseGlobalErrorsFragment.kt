/*
 * Reacts to a shared view model's error and account-state LiveData by showing dialogs, toggling
 * the offline layout and navigating, and it also offers a rate-the-app dialog that is shown only
 * when its conditions are met. onViewCreated registers every observer. Some handlers call back
 * into the view model, and its next emission drives the next observer: an AUTHENTICATION error
 * leads through userExists, biometricActiveLiveData and authorized to either a reload or the
 * session dialog. The companion navigation helpers pop the back stack up to and including
 * main_graph, and navigateToAuthorization reads the current error to set its passwordChanged
 * argument. The rate dialog shares rateAppDialog, rateLayout and rating with the voidResult
 * observer, which re-enables the layout and passes the stored rating on.
 */
package com.cyvabex.client.common.base.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.cyvabex.client.util.ViewHelpers
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.error.BaseError
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.accounts.AccountsRootBottomSheetFragment
import com.cyvabex.client.ui.login.LoginMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.BiometricCallback
import app.ui.dialog.ErrorDialogFragment
import result.ApiResult
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import com.cyvabex.client.util.askForStoreReview
import com.cyvabex.client.util.isActiveAccountInBills

/**
 * This base fragment turns global errors and account-state events from the view model into dialogs
 * and navigation. globalErrorsViewModel is the subclass's view model that carries them.
 */
abstract class BaseGlobalErrorsFragment(
    @LayoutRes layoutId: Int
) : BaseFragment<BaseViewModel>(layoutId) {

    /**
     * Held so that the voidResult observer and the dialog's own buttons can dismiss the same rate
     * dialog; showRateAppDialog replaces it each time it builds a new one.
     */
    var rateAppDialog: AlertDialog? = null
    /**
     * Kept after the BROKEN_OR_BLOCKED dialog is built so that the activeAccountSwitched observer
     * can dismiss it; it stays null until that error arrives.
     */
    var blockedDialog: AlertDialog? = null
    /**
     * Rating captured when the cancel-or-send layout is clicked; the voidResult observer later
     * hands it to askForStoreReview, and it is still null if that layout was never clicked.
     */
    var rating: Float? = null
    /**
     * The cancel-or-send layout, disabled on click so a second tap cannot save again until
     * voidResult re-enables it.
     */
    var rateLayout: LinearLayout? = null

    abstract val globalErrorsViewModel: BaseGlobalErrorsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Undoes the disabling done by the rate layout's click, then asks for a store review with
        // the rating saved in the rating field before closing the dialog.
        observeLiveData(liveData = globalErrorsViewModel.voidResult) {
            rateLayout?.isEnabled = true
            askForStoreReview(context, requireActivity(), rating)
            rateAppDialog?.dismiss()
        }

        // Maps each handled BaseError to its reaction. PROVIDE_SESSION_ID and
        // PASSWORD_CHANGED_NEED_RE_LOGIN both open authorization; only the second clears the back
        // stack.
        observeLiveData(liveData = globalErrorsViewModel.errors) {
            when (it) {
                BaseError.PROVIDE_SESSION_ID -> navigateToAuthorization(this@BaseGlobalErrorsFragment, false)
                BaseError.PASSWORD_CHANGED_NEED_RE_LOGIN -> navigateToAuthorization(this@BaseGlobalErrorsFragment, true)
                BaseError.ACCOUNT_SESSION -> showAccountSessionErrorDialog(this@BaseGlobalErrorsFragment)
                // Hides the offline layout, then shows the generic error dialog with no status
                // code in its title because null is passed.
                BaseError.UNKNOWN -> {
                    hideOfflineLayout()
                    showUnknownErrorDialog(null)
                }
                // Starts the re-authorization chain: checkIfUserExists answers through userExists,
                // which leads to the biometric check and then to authorize and the authorized
                // observer.
                BaseError.AUTHENTICATION -> {
                    hideOfflineLayout()
                    (requireActivity() as MainActivity).binding.relativeLayout.visibility = View.VISIBLE
                    globalErrorsViewModel.checkIfUserExists(AccountStore.getLoginName())
                }
                // Builds a bottom-aligned dialog from its own layout; nothing is shown when the
                // activity is gone, because both the inflater lookup and the dialog builder go
                // through the nullable activity.
                BaseError.BROKEN_OR_BLOCKED -> {
                    (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.let { inflater ->
                        val v = inflater.inflate(R.layout.dialog_blocked_broken_error, null)
                        blockedDialog = activity?.let {
                            MaterialAlertDialogBuilder(
                                it,
                                R.style.MaterialAlertDialogRoundedStyle)
                                .create()
                        }
                        val layout = v.findViewById<Button>(R.id.b_refresh_data)
                        // Fills the description with the active account number, or with an empty
                        // string when no current account is stored.
                        v.findViewById<TextView>(R.id.tv_error_description).text = resources.getString(
                            R.string.acc_number,
                            AccountStore.getCurrentAccount()?.activeAccount ?: "")
                        layout.setOnClickListener{
                            // When statusFlag is true, refresh goes to home in offline mode and
                            // reloads. Otherwise it only re-fetches the bill accounts.
                            if (globalErrorsViewModel.statusFlag.value == true) {
                                showOfflineLayout()
                                (activity as MainActivity).binding.toolbar.background = resources.getDrawable(R.color.white)
                                navigateToHome(this@BaseGlobalErrorsFragment)
                                (requireActivity() as MainActivity).reload()
                            }
                            else {
                                globalErrorsViewModel.updateBillAccountsList()
                            }
                        }
                        // This click does not dismiss the dialog; within this file blockedDialog
                        // is dismissed only by the activeAccountSwitched observer.
                        v.findViewById<LinearLayout>(R.id.ll_del_from_account).setOnClickListener {
                            globalErrorsViewModel.removeAccountFromApp()
                        }
                        blockedDialog?.let { dialog -> AppHelpers.showDialog(dialog, v, Gravity.BOTTOM) }
                    }
                }
                // Offers cleanPersonalAccount and signOutFromActiveAccount as the dialog's two
                // actions, paired with the update and sign-out labels.
                BaseError.NO_ACCESS_PERSONAL_ACCOUNT -> {
                    requireActivity().supportFragmentManager.let { fm ->
                        ErrorDialogFragment(
                            resources.getString(R.string.no_personal_account_access),
                            null,
                            resources.getString(R.string.update_account),
                            resources.getString(R.string.sign_out),
                            {
                                globalErrorsViewModel.cleanPersonalAccount()
                            },
                            {
                                globalErrorsViewModel.signOutFromActiveAccount()
                            }
                        ).show(fm, "ErrorDialog")
                    }
                }
                // The first action is empty, so that button only closes the dialog; the second
                // reloads the main activity.
                BaseError.NO_ACCESS_PERSONAL_ACCOUNT_DATA -> {
                    requireActivity().supportFragmentManager.let { fm ->
                        ErrorDialogFragment(
                            resources.getString(R.string.no_personal_account_data_access),
                            resources.getString(R.string.try_later),
                            resources.getString(R.string.got_it),
                            resources.getString(R.string.update_data),
                            {},
                            {
                                (requireActivity() as MainActivity).reload()
                            }
                        ).show(fm, "ErrorDialog")
                    }
                }
            }
        }

        // Part of the AUTHENTICATION chain: an existing user moves on to the biometric check,
        // while a missing one hides the loading layout and gets the session dialog.
        observeLiveData(liveData = globalErrorsViewModel.userExists) { userExists ->
            if (userExists)
                globalErrorsViewModel.checkIfBiometricIsActive()
            else {
                hideLoadingLayout()
                showAccountSessionErrorDialog(this@BaseGlobalErrorsFragment)
            }
        }

        // Signing out always ends at the login screen, with the back stack cleared by
        // navigateToLogin.
        observeLiveData(liveData = globalErrorsViewModel.signedOut) {
            navigateToLogin(this@BaseGlobalErrorsFragment)
            hideOfflineLayout()
        }

        observeLiveData(globalErrorsViewModel.personalAccountCleaned) {
            //Когда данные были успешно очищены - переходим на главную страницу
            navigateToHome(this@BaseGlobalErrorsFragment)
            hideOfflineLayout()
        }

        // A count of two or more means another account can be chosen, so home is shown under the
        // accounts sheet. For example, a count of 2 opens the sheet, while 1 or 0 navigates to
        // login.
        observeLiveData(liveData = globalErrorsViewModel.activeAccountsCount) {
            if (it >= 2) {
                navigateToHome(this@BaseGlobalErrorsFragment)
                AccountsRootBottomSheetFragment.show(requireActivity().supportFragmentManager)
            }
            else navigateToLogin(this@BaseGlobalErrorsFragment)
            hideOfflineLayout()
        }

        // Same threshold of two as above but with no navigation: with fewer than two accounts it
        // signs out instead of opening the sheet.
        observeLiveData(liveData = globalErrorsViewModel.accountsCount) {
            if (it >= 2)
                AccountsRootBottomSheetFragment.show(requireActivity().supportFragmentManager)
            else
                globalErrorsViewModel.signOut()
            hideOfflineLayout()
        }

        // The threshold is one here: if any account remains after removal, the activity reloads
        // and the sheet opens; 0 leaves only the login screen.
        observeLiveData(liveData = globalErrorsViewModel.removedAccountsCount) {
            if (it >= 1) {
                (requireActivity() as MainActivity).reload()
                AccountsRootBottomSheetFragment.show(requireActivity().supportFragmentManager)
            }
            else
                navigateToLogin(this@BaseGlobalErrorsFragment)
            hideOfflineLayout()
        }

        // Runs the system biometric prompt on the main executor when biometrics are active;
        // otherwise the user goes straight to authorization with the back stack cleared.
        observeLiveData(liveData = globalErrorsViewModel.biometricActiveLiveData) { active ->
            if (active){
                val promptInfo = ViewHelpers.biometricPromptInfo(requireActivity() as AppCompatActivity)

                val biometricPrompt = BiometricPrompt(requireActivity() as AppCompatActivity,
                    ContextCompat.getMainExecutor(requireActivity() as AppCompatActivity),
                    BiometricCallback(
                        {
                                 navigateToAuthorization(this@BaseGlobalErrorsFragment, true)
                                 hideLoadingLayout()
                        },
                        {
                            AccountStore.getCurrentAccount()?.also {
                                globalErrorsViewModel.authorize(it)
                            }
                        }
                    ))
                biometricPrompt.authenticate(promptInfo)
            }
            else {
                navigateToAuthorization(this@BaseGlobalErrorsFragment, true)
                hideLoadingLayout()
            }
        }

        // On success the activity reloads. On failure the session dialog is shown unless the
        // current error is PASSWORD_CHANGED_NEED_RE_LOGIN, a case already routed to authorization.
        // The loading layout is hidden either way.
        observeLiveData(liveData = globalErrorsViewModel.authorized) {
            if (it) (requireActivity() as MainActivity).reload()
            else if (globalErrorsViewModel.errors.value != BaseError.PASSWORD_CHANGED_NEED_RE_LOGIN) showAccountSessionErrorDialog(this@BaseGlobalErrorsFragment)
            hideLoadingLayout()
        }

        // Only a true value acts, running the same offline-home sequence as the blocked dialog's
        // refresh button when statusFlag is true; false does nothing.
        observeLiveData(liveData = globalErrorsViewModel.sessionFlag) {
            if (it) {
                showOfflineLayout()
                (activity as MainActivity).binding.toolbar.background = resources.getDrawable(R.color.white)
                navigateToHome(this@BaseGlobalErrorsFragment)
                (requireActivity() as MainActivity).reload()
            }
        }

        // Any emission, true or false, shows the offline layout; within this file the value itself
        // is read only by the refresh button.
        observeLiveData(liveData = globalErrorsViewModel.statusFlag) {
            showOfflineLayout()
        }

        // Home is reached only when the list is non-empty, holds the current account number and
        // isActiveAccountInBills agrees. A list lacking the account asks the view model to switch
        // to the active personal account, and a Failure shows the error dialog with its status
        // code. Other ApiResult kinds are ignored.
        observeLiveData(globalErrorsViewModel.accountsList){ res ->
            if (res is ApiResult.Success) {
                    val currentAccount = AccountStore.getCurrentAccount()?.activeAccount
                    if (res.data?.data?.any { it.account_no == currentAccount } == true
                        && !res.data.data.isNullOrEmpty()) {
                        if (isActiveAccountInBills(AccountStore.getCurrentAccount()?.activeAccount, res.data))
                            navigateToHome(this@BaseGlobalErrorsFragment)
                        else (activity as MainActivity).reload()
                    }
                    else globalErrorsViewModel.switchToActivePersonalAccount()
                }
                else if (res is ApiResult.Failure) showUnknownErrorDialog(res.statusCode.toString())
        }

        // Dismisses the blocked dialog whatever the outcome, after reloading on success or showing
        // the generic error on failure.
        observeLiveData(globalErrorsViewModel.activeAccountSwitched){
            if (it) (activity as MainActivity).reload()
            else showUnknownErrorDialog(null)
            blockedDialog?.dismiss()
        }

    }

    /**
     * Shown at most once per stored release string and at most once every 120 days. Both stored
     * markers are written before the dialog is built, so the check is used up even when no
     * activity is available to show it.
     */
    fun showRateAppDialog() {
        //Показывение окна с предложением оценить приложение
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
        // A missing date reads as 0, so delta is the whole epoch time and the first call always
        // passes the day check.
        val fromDate = prefs.getLong("lastFeedbackDate", 0)
        val now = Date()
        val delta = now.time - fromDate

        // convert truncates: 120 days and 23 hours gives 120, which is not greater than 120, while
        // 121 days passes.
        val moreThan120Days = TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) > 120
        // True until the stored release string contains the hard-coded release; an unset
        // preference reads as empty and so counts as new.
        val newVersion = !App.Prefs.getStringPref("lastFeedbackRelease", "").orEmpty()
            .contains("2.0.104")

        if (moreThan120Days && newVersion) {
            App.Prefs.putStringPref("lastFeedbackRelease", "2.0.104")
            val time = Date().time
            val editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
            editor.putLong("lastFeedbackDate", time)
            editor.apply()
            (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.let { inflater ->
                val v: View = inflater.inflate(R.layout.dialog_rate_app, null)
                // Replaced on every call, so only the newest dialog is reachable through
                // rateAppDialog.
                rateAppDialog = activity?.let {
                    MaterialAlertDialogBuilder(it, R.style.MaterialAlertDialogRoundedStyle).create()
                }
                v.findViewById<ImageView>(R.id.iv_close).setOnClickListener { rateAppDialog?.dismiss() }
                val rate = v.findViewById<RatingBar>(R.id.rb)
                val sendFeedback = v.findViewById<Button>(R.id.b_write_review)
                // Disabled and greyed until the rating bar reports a rounded rating that the
                // listener below accepts.
                sendFeedback.isEnabled = false
                sendFeedback.background = resources.getDrawable(R.drawable.bg_button_grey)
                sendFeedback.setOnClickListener {
                    // The rounded rating decides the channel: 5 opens the store page through a
                    // market URI, and 0 to 4 opens a mailto SENDTO intent whose body includes the
                    // rounded rating. Any other value sends nothing but still saves.
                    when(rate.rating.roundToInt()) {
                        5 -> {
                            val format = "market://details?id=${requireContext().packageName}"
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(format)))
                        }
                        in 0..4 -> {
                            val format = "${getString(R.string.feedback_email_body, rate.rating.roundToInt())}<br><br>"
                            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.feedback_email_recipient)))
                                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject, resources.getString(R.string.app_name), "2.0.104"))
                                .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(format, Html.FROM_HTML_MODE_LEGACY)))
                        }
                    }
                    // toLong truncates while the branch above rounds, so a 3.5-star rating takes
                    // the 4 branch but saves 3.
                    globalErrorsViewModel.saveReview(rate.rating.toLong())
                    rateAppDialog?.dismiss()
                }
                val rateTv = v.findViewById<TextView>(R.id.tv_cancelOrSendRate)
                // Rounded 0 to 3 and 4 both enable the button with different side labels, 5
                // enables it and labels the side action cancel, and any other value disables it
                // again.
                rate.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    when(rating.roundToInt()) {
                        in 0..3 -> {
                            rateTv.text = resources.getString(R.string.write_feedback)
                            sendFeedback.isEnabled = true
                            sendFeedback.background = resources.getDrawable(R.drawable.bg_button)
                        }
                        5 -> {
                            rateTv.text = resources.getString(R.string.cancel)
                            sendFeedback.isEnabled = true
                            sendFeedback.background = resources.getDrawable(R.drawable.bg_button)
                        }
                        4 -> {
                            rateTv.text = resources.getString(R.string.write_review)
                            sendFeedback.isEnabled = true
                            sendFeedback.background = resources.getDrawable(R.drawable.bg_button)
                        }
                        else -> {
                            rateTv.text = resources.getString(R.string.cancel)
                            sendFeedback.isEnabled = false
                            sendFeedback.background = resources.getDrawable(R.drawable.bg_button_grey)
                        }
                    }
                }
                rateLayout = v.findViewById(R.id.ll_cancelOrSendRate)
                rateLayout?.setOnClickListener {
                    // Stored before saving so that the voidResult observer can pass it to
                    // askForStoreReview.
                    rating = rate.rating
                    globalErrorsViewModel.saveReview(rate.rating.toLong())
                    rateLayout?.isEnabled = false
                    // At a rating of 4 this click ("write a review") opens the review sheet with
                    // the stars instead. No evaluation is sent and no snackbar is shown.
                    if (rate.rating.roundToInt() != 4) {
                        // Sends the truncated rating as an evaluation, closes the dialog and
                        // confirms with a snackbar.
                        rating?.toLong()?.let { globalErrorsViewModel.sendEvaluationReview(it, requireActivity()) }
                        rateAppDialog?.dismiss()
                        snackBarShow(resources.getString(R.string.rating_sent))
                    } else FeedbackClickListener(this, rate, 0).onClick(it)
                }
                rateAppDialog?.let { dialog -> AppHelpers.showDialog(dialog, v, Gravity.CENTER) }
            }
        }
    }

    /**
     * Shows the dialog only when the activity's last fragment exists and is not already an
     * ErrorDialogFragment, so repeated errors do not stack dialogs. A code such as 404 is appended
     * after a space to the error title; null leaves the title bare.
     */
    fun showUnknownErrorDialog(code: String?) {
        val dialogFragment = requireActivity().supportFragmentManager.fragments.lastOrNull()
        if (dialogFragment != null && dialogFragment !is ErrorDialogFragment)
        requireActivity().supportFragmentManager.let { fm ->
            ErrorDialogFragment(
                if (code != null) resources.getString(R.string.error) + " $code" else resources.getString(R.string.error),
                resources.getString(R.string.try_again_later),
                resources.getString(R.string.exit_from_account),
                resources.getString(R.string.repeat),
                {globalErrorsViewModel.signOutFromActiveAccount()},
                {(requireActivity() as MainActivity).reload()}
            ).show(fm, "ErrorDialog")
        }
    }


    companion object {
        /**
         * Reads resources and the view model through the passed fragment so it can be called from
         * the companion. Its first action refreshes the account count and its second removes the
         * current account from the app.
         */
        fun showAccountSessionErrorDialog(baseFragment: BaseGlobalErrorsFragment) {
            baseFragment.requireActivity().supportFragmentManager.let { fm ->
                ErrorDialogFragment(
                    baseFragment.resources.getString(R.string.no_account_access),
                    baseFragment.resources.getString(R.string.try_later_or_delete_account),
                    baseFragment.resources.getString(R.string.try_later),
                    baseFragment.resources.getString(R.string.delete_user_from_app),
                    { baseFragment.globalErrorsViewModel.updateAccountsCount() },
                    { baseFragment.globalErrorsViewModel.removeAccountFromApp() }
                ).show(fm, "ErrorDialog")
            }
        }

        fun navigateToLogin(baseFragment: BaseGlobalErrorsFragment) {
            // Popping up to main_graph inclusively empties the back stack, so Back from the login
            // screen cannot return to the screen that failed.
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.main_graph, true)
                .build()
            baseFragment.findNavController()
                .navigate(R.id.navigation_login_root, bundleOf("login_mode" to LoginMode.AUTHORIZATION), options)
        }

        /**
         * Same back-stack clearing as navigateToLogin, passing no arguments.
         */
        fun navigateToHome(baseFragment: BaseGlobalErrorsFragment) {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.main_graph, true)
                .build()
            baseFragment.findNavController()
                .navigate(R.id.navigation_home_root, null, options)
        }

        /**
         * With clearBackStack false no options are passed and the previous screen stays reachable.
         * The arguments carry the current account, possibly null, and passwordChanged, which is
         * true only while the errors value is PASSWORD_CHANGED_NEED_RE_LOGIN.
         */
        fun navigateToAuthorization(baseFragment: BaseGlobalErrorsFragment, clearBackStack: Boolean) {
            val options = if (clearBackStack)
                NavOptions.Builder()
                    .setPopUpTo(R.id.main_graph, true)
                    .build()
            else null
            baseFragment.findNavController().navigate(
                R.id.navigation_authorization_root,
                bundleOf(Pair("account", AccountStore.getCurrentAccount()), Pair("passwordChanged", baseFragment.globalErrorsViewModel.errors.value == BaseError.PASSWORD_CHANGED_NEED_RE_LOGIN)),
                options)
        }

        const val zero = 0
    }
}

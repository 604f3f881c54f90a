/*
 * Shows the user's phone and e-mail logins, with an "add" link for whichever is missing and a tap
 * target to change one that exists. onCreateView inflates the layout and builds the binding by
 * hand, and fails at once if a required view is absent. initViews fills and wires the views from
 * values on the UserLoginsViewModel companion. initLiveData then redraws the same views each time
 * the profile LiveData emits. binding must be assigned in onCreateView before either of those
 * runs. The e-mail taps write shared state objects before navigating, while the phone taps hand an
 * int kind to ClickRouter or SharedClickListener.
 */
package com.cyvabex.client.ui.userlogins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.formatPhoneMask
import com.cyvabex.client.databinding.UserLoginsRootBinding
import androidx.viewbinding.ViewBindings
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.ui.accounts.ClickRouter
import com.cyvabex.client.ui.addlogin.AddLoginMode
import com.cyvabex.client.ui.changelogin.ChangeLoginMode
import com.cyvabex.client.ui.otp.OtpErrorState
import com.cyvabex.client.ui.otp.OtpNavigation
import state.ChangeLoginState

/**
 * The layout passed to the base constructor is the same one onCreateView inflates itself.
 */
class UserLoginsRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_user_logins_root) {


    override val viewModel: UserLoginsViewModel by viewModels()


    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UserLoginsRootBinding

    /**
     * Returns the fragment-scoped viewModel, so the base class's global error handling works on
     * the same instance this screen observes.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_user_logins_root,
            container,
            false
        )
        // Id of the first required view that the layout lacks
        val missingId = run {
            // Each lookup returns its id from run as soon as a view is absent. When all are
            // present, the return at the end leaves onCreateView itself, so the code after this
            // block runs only for a missing view. Views checked here but not kept, such as
            // imageView6 or textView4, must still exist in the layout.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_user_telephone) == null) return@run R.id.cl_user_telephone
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView6) == null) return@run R.id.imageView6
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_options_email) == null) return@run R.id.iv_options_email
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_options_telephone) == null) return@run R.id.iv_options_telephone
            val llLoginEmail: LinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_login_email) ?: return@run R.id.ll_login_email
            val llLoginTelephone: LinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_login_telephone) ?: return@run R.id.ll_login_telephone
            val loginsBanner: ConstraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.logins_banner) ?: return@run R.id.logins_banner
            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView4) == null) return@run R.id.textView4
            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView6) == null) return@run R.id.textView6
            val tvAddLoginEmail: TextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_add_login_email) ?: return@run R.id.tv_add_login_email
            val tvAddLoginTelephone: TextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_add_login_telephone) ?: return@run R.id.tv_add_login_telephone
            val tvLoginEmail: TextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_login_email) ?: return@run R.id.tv_login_email
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_login_email_text) == null) return@run R.id.tv_login_email_text
            val tvLoginTelephone: TextView =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_login_telephone) ?: return@run R.id.tv_login_telephone
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_login_telephone_text) == null) return@run R.id.tv_login_telephone_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_security_logins) == null) return@run R.id.tv_security_logins
            // The root is cast to ConstraintLayout, so a layout with any other root type throws
            // ClassCastException here.
            binding = UserLoginsRootBinding(
                view as ConstraintLayout,
                llLoginEmail,
                llLoginTelephone,
                loginsBanner,
                tvAddLoginEmail,
                tvAddLoginTelephone,
                tvLoginEmail,
                tvLoginTelephone
            )
            return binding.root
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initViews() {
        // This reads the UserLoginsViewModel companion, not the viewModel instance, and takes its
        // values once.
        with(UserLoginsViewModel) {
            if (hasPhone) {
                binding.llLoginTelephone.visibility = View.VISIBLE
                binding.tvLoginTelephone.text = formatPhoneMask(phoneOrEmpty)
                binding.tvAddLoginTelephone.visibility = View.GONE
            } else binding.tvAddLoginTelephone.visibility = View.VISIBLE

            if (hasEmail) {
                binding.llLoginEmail.visibility = View.VISIBLE
                binding.tvLoginEmail.text = emailOrEmpty
                binding.tvAddLoginEmail.visibility = View.GONE
            } else binding.tvAddLoginEmail.visibility = View.VISIBLE
            // The banner is only ever hidden here and never set back to VISIBLE. With a phone but
            // no e-mail, it keeps whatever visibility the layout gives it.
            if (hasPhone && hasEmail) binding.loginsBanner.visibility = View.GONE
        }
        // Kind 15 selects ClickRouter's change-login branch for this fragment. The e-mail row does
        // the same job locally.
        binding.llLoginTelephone.setOnClickListener(ClickRouter(this, CHANGE_PHONE_LOGIN))
        binding.llLoginEmail.setOnClickListener { navigateToDeleteEmail() }
        // Kind 17 selects SharedClickListener's add-login branch for the phone.
        binding.tvAddLoginTelephone.setOnClickListener(SharedClickListener(this, ADD_PHONE_LOGIN))
        binding.tvAddLoginEmail.setOnClickListener { navigateToRegisterEmail() }
    }

    override fun initLiveData() {
        // ?.apply drops null emissions, so the views keep their last state.
        observeLiveData(viewModel.userProfileLiveData) {
            it?.apply {
                binding.llLoginEmail.visibility =
                    (if (email.isNullOrEmpty()) View.GONE else View.VISIBLE)
                binding.tvAddLoginEmail.visibility =
                    (if (email.isNullOrEmpty()) View.VISIBLE else View.GONE)
                // Unlike initViews, this sets both visibilities on every emission and leaves the
                // banner alone. For example, a null email hides the row, shows the add link and
                // clears the text to "".
                binding.tvLoginEmail.text = if (email.isNullOrEmpty()) "" else email
                binding.llLoginTelephone.visibility =
                    (if (logon_phone.isNullOrEmpty()) View.GONE else View.VISIBLE)
                binding.tvAddLoginTelephone.visibility =
                    (if (logon_phone.isNullOrEmpty()) View.VISIBLE else View.GONE)
                // The phone goes through formatPhoneMask only in the non-empty branch, so the !!
                // is reached only with a non-null value.
                binding.tvLoginTelephone.text =
                    if (logon_phone.isNullOrEmpty()) "" else formatPhoneMask(logon_phone!!)
            }
        }
    }

    /**
     * The e-mail login's counterpart of ClickRouter's change-login branch (the phone one): the
     * change-login screen opens on the e-mail.
     */
    private fun navigateToDeleteEmail() {
        // Both fields are written before navigateTo, so they are already set when the change-login
        // screen opens.
        ChangeLoginState.changeLoginMode = ChangeLoginMode.EMAIL
        ChangeLoginState.login = UserLoginsViewModel.emailOrEmpty
        navigateTo(ActionOnlyNavDirections(R.id.action_navigation_user_logins_to_change_login_root))
    }

    /**
     * The e-mail counterpart of SharedClickListener's add-login branch (the phone one).
     */
    private fun navigateToRegisterEmail() {
        // The OTP navigation target is stored before the add-login screen is opened.
        OtpErrorState.setNavigation(OtpNavigation.LOGINS)
        // Opens the add-login screen in e-mail mode.
        navigateTo(ActionNavigationUserLoginsToAddLogin(AddLoginMode.EMAIL))
    }

    /**
     * Private, so these kinds are visible only inside this fragment.
     */
    private companion object {
        /** ClickRouter's branch for a UserLoginsRootFragment (any kind past 14). */
        const val CHANGE_PHONE_LOGIN = 15

        const val ADD_PHONE_LOGIN = 17
    }
}

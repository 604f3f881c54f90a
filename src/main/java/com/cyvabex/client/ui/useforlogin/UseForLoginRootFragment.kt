/*
 * Shows a screen offering to use a phone number as a login, and adds it when the user confirms.
 * The number is the navigation argument login, or App.logonName when login is not numeric, and it
 * is sent with the signature argument to the view model's addPhoneLogin. Only a true loginResult
 * navigates to home. onCreateView builds the lateinit binding by hand, and initViews reads it, so
 * initViews must not run before onCreateView.
 */
package com.cyvabex.client.ui.useforlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.databinding.FragmentUseForLoginRootBinding
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.formatPhoneMask
import androidx.viewbinding.ViewBindings

class UseForLoginRootFragment : BaseFragment<UseForLoginViewModel>(R.layout.fragment_use_for_login_root) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to this fragment, so the same instance is what the viewModel override returns.
     */
    val viewModelHolder by viewModels<UseForLoginViewModel>()
    val navArgsHolder by navArgs<UseForLoginRootFragmentArgs>()

    private val login by lazy { navArgsHolder.login }
    private val signature by lazy { navArgsHolder.signature }

    lateinit var binding: FragmentUseForLoginRootBinding

    override val viewModel: UseForLoginViewModel
        get() = viewModelHolder

    override fun onFragmentReady() {
        // A false result leaves the user on this screen; only true navigates.
        observeLiveData(viewModelHolder.loginResult) {
            if (it) {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_use_for_login_to_navigation_home_root))
            } }
    }

    override fun initViews() {
        binding.bConfirm.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)

        // The login is shown only when the check accepts it, otherwise the app's phone is used
        var phone = login
        // For example "79001234567" parses as a Long and is kept, while a value containing letters
        // or spaces yields null and is replaced.
        if (login.toLongOrNull() == null) {
            phone = App.logonName
        }
        ViewHelpers.showColoredArg(binding.tvAddLogin, R.string.use_phone_number_login, formatPhoneMask(phone), R.color.colorOrange)

        binding.bConfirm.setOnClickListener {
            // Sends whichever number was chosen above, so the request matches what the user saw.
            viewModelHolder.addPhoneLogin(phone, signature)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_use_for_login_root, container, false)

        // id always names the view being looked up, so the exception below reports the first
        // missing one.
        var id = R.id.b_confirm
        val bConfirm = ViewBindings.findChildViewById<View>(rootView, R.id.b_confirm) as Button?
        if (bConfirm != null) {
            id = R.id.tv_add_login
            val tvAddLogin = ViewBindings.findChildViewById<View>(rootView, R.id.tv_add_login) as TextView?
            if (tvAddLogin != null) {
                id = R.id.tv_add_login_reason
                val tvAddLoginReason = ViewBindings.findChildViewById<View>(rootView, R.id.tv_add_login_reason) as TextView?
                if (tvAddLoginReason != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    val root = rootView as ConstraintLayout
                    binding = FragmentUseForLoginRootBinding(root, bConfirm, tvAddLogin, tvAddLoginReason)
                    return root
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * A confirmation screen for removing a user, a login or a personal account, chosen by the
 * removeMode navigation argument. initViews fills the title, description and two buttons for that
 * mode. In user mode the first pair of buttons leads to setupUserDeletion, a second confirmation
 * step whose agree button asks the view model for a biometric check. The view model's LiveData
 * then open the biometric prompt, whose password action runs the removal, and the result LiveData
 * navigate to a success screen or the logins list. binding is lateinit, so any use before
 * onCreateView throws UninitializedPropertyAccessException.
 */
package com.cyvabex.client.ui.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.cyvabex.client.util.ViewHelpers
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseBiometricFragment
import com.cyvabex.client.databinding.FragmentRemoveRootBinding
import com.cyvabex.client.common.base.fragment.ClickDispatcher
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.changelogin.ChangeLoginMode
import com.cyvabex.client.util.formatPhoneMask
import state.ChangeLoginState

class RemoveRootFragment :
    BaseBiometricFragment<RemoveViewModel>(R.layout.fragment_remove_root) {

    override val viewModel by viewModels<RemoveViewModel>()
    lateinit var binding: FragmentRemoveRootBinding

    enum class RemoveUserMode {
        FROM_APP, FROM_PLATFORM
    }

    private val args: RemoveRootFragmentArgs by navArgs()

    /**
     * Lazy, so navArgs reads the fragment arguments on first access and caches the value; the when
     * in initViews depends on it.
     */
    private val mode by lazy {
        args.removeMode
    }

    /**
     * Shown as the coloured argument of the personal-account title and passed on under
     * "removed_data" in both success bundles.
     */
    val data by lazy {
        args.removeData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemoveRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initLiveData() {
        observeLiveData(viewModel.activeAccountSwitched) {
            // Only a true emission navigates; false is ignored. Popping navigation_remove_root
            // inclusively drops this screen, so back from the success screen does not return here.
            if (it) {
                findNavController().navigate(
                    R.id.navigation_success_removed_root,
                    bundleOf(
                        "success_removed_mode" to SuccessRemovedMode.PERSONAL_ACCOUNT,
                        "removed_data" to data
                    ),
                    NavOptions.Builder().setPopUpTo(R.id.navigation_remove_root, true).build()
                )
            }
        }

        // The emitted value is not read; any emission sends the user back to the logins list.
        observeLiveData(viewModel.loginRemoved) {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_remove_to_navigation_user_logins_root))
        }

        // For example, two remaining accounts pass accounts_size 2 and pop back to
        // navigation_home_root inclusive; an empty list passes 0 and pops to
        // navigation_login_root.
        observeLiveData(viewModel.remainingAccounts) {
            // With accounts left the user goes back home, otherwise to the login screen
            val popUpToId = if (it.isNotEmpty()) R.id.navigation_home_root else R.id.navigation_login_root
            findNavController().navigate(
                R.id.navigation_success_removed_root,
                bundleOf(
                    "success_removed_mode" to SuccessRemovedMode.USER,
                    "accounts_size" to it.size,
                    "removed_data" to data
                ),
                NavOptions.Builder().setPopUpTo(popUpToId, true).build()
            )
        }

        // The prompt's password action is what performs the removal; the check itself only led to
        // this emission.
        observeLiveData(viewModel.biometricRequiredForApplicationRemoval) {
            initBiometric(passwordAction = {
                viewModel.removeUserFromApplication()
            }, cancelAction = {

            })
        }

        observeLiveData(viewModel.biometricRequiredForPlatformRemoval) {
            initBiometric(passwordAction = {
                viewModel.removeUserFromPlatform()
            }, cancelAction = {

            })
        }
    }

    override fun initViews() {
        setBottomBarVisible(false)

        when (mode) {
            // Both buttons lead to deletion: the agree button, labelled for platform removal,
            // sends kind CONFIRM_REMOVAL, and the red-styled cancel button, labelled for app
            // removal, sends ON_REMOVE_CLICKED. Neither removes anything yet.
            RemoveMode.USER -> {
                ViewHelpers.showColoredArg(
                    binding.tvDeleteTitle,
                    R.string.agree_you_sure_delete_user,
                    RemoveViewModel.getStoredSessionId(),
                    R.color.colorRed
                )
                binding.tvDeleteDescription.text =
                    resources.getString(R.string.agree_you_sure_delete_user_description)

                with(binding.tvDeleteAgree) {
                    text = resources.getString(R.string.delete_user_from_platform)
                    setOnClickListener(SharedClickListener(this@RemoveRootFragment, CONFIRM_REMOVAL))
                }

                with(binding.bCancel) {
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_red)
                    text = resources.getString(R.string.delete_user_from_app)
                    setOnClickListener(ClickDispatcher(this@RemoveRootFragment, ON_REMOVE_CLICKED))
                }

                (requireActivity() as MainActivity).binding.toolbar.title =
                    resources.getString(R.string.remove_acc)
            }
            RemoveMode.LOGIN -> {

                // The shown login comes from the shared ChangeLoginState; in PHONE mode it passes
                // through formatPhoneMask first.
                ViewHelpers.showColoredArg(
                    binding.tvDeleteTitle,
                    R.string.agree_delete_login,
                    when (ChangeLoginState.changeLoginMode) {
                        ChangeLoginMode.EMAIL -> ChangeLoginState.login
                        ChangeLoginMode.PHONE -> formatPhoneMask(ChangeLoginState.login)
                    },
                    R.color.colorRed
                )

                binding.tvDeleteAgree.setOnClickListener {
                    // The mode is read again at click time, so the request matches whatever
                    // ChangeLoginState holds when the user taps.
                    when (ChangeLoginState.changeLoginMode) {
                        ChangeLoginMode.EMAIL -> {
                            viewModel.removeUserLoginEmail()
                        }
                        ChangeLoginMode.PHONE -> {
                            viewModel.removeUserLoginPhone()
                        }
                    }
                }

                binding.bCancel.setOnClickListener {
                    // Uses the same action as the loginRemoved observer, so cancelling and a
                    // finished removal both end on the logins list.
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_remove_to_navigation_user_logins_root))
                }
            }
            RemoveMode.PERSONAL_ACCOUNT -> {
                ViewHelpers.showColoredArg(
                    binding.tvDeleteTitle,
                    R.string.agree_delete_personal_account,
                    data,
                    R.color.colorRed
                )

                // Unlike the other modes, the agree action goes through RemoveRootClickListener
                // with its ON_REMOVE code.
                binding.tvDeleteAgree.setOnClickListener(RemoveRootClickListener(this, RemoveRootClickListener.ON_REMOVE))

                binding.bCancel.setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Turns the user-mode screen into its second step by replacing the title, clearing the
     * description and reassigning both listeners. After this, tapping agree no longer re-enters
     * this method but starts the biometric check for the given mode.
     */
    fun setupUserDeletion(removeUserMode: RemoveUserMode) {
            ViewHelpers.showColoredArg(
                binding.tvDeleteTitle,
                R.string.agree_delete_user,
                RemoveViewModel.getStoredSessionId(),
                R.color.colorRed
            )

            with(binding.tvDeleteAgree) {
                text = resources.getString(R.string.agree)
                setOnClickListener {
                    // removeUserMode is captured when the listener is set, so the mode chosen on
                    // the first step decides which check runs.
                    when (removeUserMode) {
                        RemoveUserMode.FROM_APP -> {
                            viewModel.checkIfUserHasBiometricForRemoveFromApplication()
                        }
                        RemoveUserMode.FROM_PLATFORM -> {
                            viewModel.checkIfUserHasBiometricForRemoveFromPlatform()
                        }
                    }
                }
            }

            ViewHelpers.showColoredArg(
                binding.tvDeleteTitle,
                R.string.agree_delete_user,
                RemoveViewModel.getStoredSessionId(),
                R.color.colorRed
            )

            binding.tvDeleteDescription.text = ""

            // The cancel button loses its red background and deletion role and becomes a plain
            // back action.
            with(binding.bCancel) {
                text = resources.getString(R.string.cancel)
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
                setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
    }

    companion object {
        private const val CONFIRM_REMOVAL = 14
        private const val ON_REMOVE_CLICKED = 12

        /** SharedClickListener kind 14: the user chose removal from the platform; the confirmation step follows. */
        fun confirmRemoval(fragment: RemoveRootFragment) = fragment.setupUserDeletion(RemoveUserMode.FROM_PLATFORM)

        /** ClickDispatcher kind 12: the user chose removal from this device; the confirmation step follows. */
        fun onRemoveClicked(fragment: RemoveRootFragment) = fragment.setupUserDeletion(RemoveUserMode.FROM_APP)
    }
}

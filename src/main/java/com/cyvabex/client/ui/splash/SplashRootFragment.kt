/*
 * Chooses where the app goes after the splash screen. When the view model reports the stored phone
 * number, the fragment waits briefly, then either opens phone entry or asks for an account check.
 * The result of that check, in isPhoneValid, opens home or login, unless the shared flag below
 * turns it into a sign-out followed by login.
 */
package com.cyvabex.client.ui.splash

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.login.LoginMode

class SplashRootFragment : BaseFragment<SplashViewModel>(R.layout.fragment_splash_root) {

    override val viewModel by viewModels<SplashViewModel>()

    private val splashHandler = Handler(Looper.getMainLooper())

    override fun initViews() {
    }

    override fun initLiveData() {
        observeLiveData(viewModel.phoneNumber) { phoneNumber ->
            // Keep the splash screen visible for a moment before moving on
            splashHandler.postDelayed({
                // This runs 1300 ms after the number arrives; a null or blank number leads to
                // phone entry.
                if (phoneNumber.isNullOrBlank()) {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_splash_root_to_navigation_phone_root))
                } else {
                    viewModel.checkActiveAccountSessionId()
                }
            }, 1300)
        }

        observeLiveData(viewModel.isPhoneValid) {
            // The flag is cleared first so that the next check navigates normally. signOut runs in
            // a coroutine, so the login navigation below does not wait for it.
            if (signingOut) {
                signingOut = false
                viewModel.signOut()
            } else {
                if (it) {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_splash_root_to_navigation_home_root))
                    return@observeLiveData
                }
            }
            navigateToLogin()
        }
    }

    override fun onDestroy() {
        // This drops a pending delayed block so it cannot navigate after the fragment is
        // destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        val mainActivity = requireActivity() as MainActivity
        mainActivity.binding.toolbar.visibility = View.VISIBLE
        super.onDestroy()
    }

    private fun navigateToLogin() {
        navigateTo(ActionNavigationSplashRootToNavigationLoginRoot(LoginMode.AUTHORIZATION))
    }

    /**
     * The flag is held in the companion object, so it outlives this fragment instance and is read
     * by whichever instance observes the next check.
     */
    companion object {
        // When set, the splash screen signs the current account out and opens the login screen
        var signingOut: Boolean = false
    }
}

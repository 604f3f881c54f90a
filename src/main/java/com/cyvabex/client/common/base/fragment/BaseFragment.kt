/*
 * Provides the common base for screens that draw into MainActivity's shared layout. Each subclass
 * supplies a layout and a view model. onViewCreated subscribes to that view model's network-error
 * and banner streams before handing control to the subclass hooks. Network errors replace the
 * loading overlay with either a no-network dialog or a single server-error dialog with retry.
 * Banner emissions turn a RecyclerView into a horizontal paging carousel whose items open a web
 * view. The other helpers cast requireActivity() to MainActivity, so the fragment must be hosted
 * by that activity.
 */
package com.cyvabex.client.common.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.ui.listeners.BannerAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.banners.data.BannerDataObjectApiModel
import com.cyvabex.client.common.base.error.NetworkError
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.viewmodel.DefaultViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.newpassword.ActionNavigationNewPasswordRootToNavigationSecurityRoot
import app.ui.dialog.ErrorDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

/**
 * The layout id goes straight to Fragment's constructor, so the base Fragment inflates the view
 * and subclasses do not override onCreateView for it.
 */
abstract class BaseFragment<VM : BaseViewModel>(
    @LayoutRes contentLayoutId: Int,
) : Fragment(contentLayoutId) {

    /**
     * Must be usable by onViewCreated, because the base observers read networkErrorLiveData and
     * bannersLiveData from it there.
     */
    abstract val viewModel: VM

    /**
     * Scoped to the main_graph navigation graph, so every fragment in that graph gets the same
     * instance for as long as the graph stays on the back stack.
     */
    private val defaultViewModel: DefaultViewModel by navGraphViewModels(R.id.main_graph)

    abstract fun initViews()

    open fun onFragmentReady() = Unit

    open fun initLiveData() = Unit

    override fun onStop() {
        (requireActivity() as MainActivity).onFragmentStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any error hides the loading overlay first, even when the fragment is no longer added and
        // no dialog follows.
        observeLiveData(viewModel.networkErrorLiveData) {
            (requireActivity() as MainActivity).binding.loadingLayout.visibility =
                View.GONE
            if (isAdded) {
                when (it) {
                    NetworkError.NETWORK -> {
                        // If the inflater cannot be obtained, the no-network case shows nothing.
                        val inflater =
                            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                        inflater?.let {
                            val view: View =
                                inflater.inflate(R.layout.dialog_no_network, null)
                            val dialog = MaterialAlertDialogBuilder(
                                requireActivity(),
                                R.style.MaterialAlertDialogRoundedStyle
                            ).create()

                            // Both the close icon and the button only dismiss the dialog; this
                            // branch offers no retry.
                            view.findViewById<ImageView>(R.id.iv_error_dialog_close)
                                .setOnClickListener {
                                    dialog.dismiss()
                                }
                            view.findViewById<Button>(R.id.b_error).setOnClickListener {
                                dialog.dismiss()
                            }
                            AppHelpers.showDialog(dialog, view, null)
                        }
                    }
                    NetworkError.SERVER -> {
                        val dialogFragment =
                            requireActivity().supportFragmentManager.findFragmentByTag("ErrorDialog")
                        // The "ErrorDialog" tag lookup keeps repeated server errors from stacking
                        // dialogs; a new one is shown only when none exists or the existing one is
                        // not visible.
                        if (dialogFragment == null || !dialogFragment.isVisible()) {
                            // Hides the offline layout so the dialog is not shown over it;
                            // hideOfflineLayout leaves it visible in offline mode.
                            hideOfflineLayout()
                            val fragmentManager = requireActivity().supportFragmentManager
                            val text = getString(R.string.no_connection_with_server)
                            val description =
                                getString(R.string.try_again_in_15_minutes)
                            val btnDismissText = getString(R.string.got_it)
                            val btnActionText = getString(R.string.try_again)
                            val errorDialogFragment = ErrorDialogFragment(
                                text,
                                description,
                                btnDismissText,
                                btnActionText,
                                {},
                                {
                                    (requireActivity() as MainActivity).retryConnection()
                                })
                            errorDialogFragment.show(fragmentManager, "ErrorDialog")
                        }
                    }
                    else -> {}
                }
            }
        }

        // Each emission is a pair: first is the target RecyclerView, second is the banner list,
        // which gets a fresh adapter every time.
        observeLiveData(viewModel.bannersLiveData) { context ->
            val adapter = BannerAdapter(context.second)
            context.first.let {
                it.layoutManager =
                    LinearLayoutManager(context.first.context, RecyclerView.HORIZONTAL, false)
                it.adapter = adapter

                val snapHelper: SnapHelper = PagerSnapHelper()
                // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
                // listener, so clearing it lets the same RecyclerView be re-bound when banners
                // emit again.
                context.first.onFlingListener = null
                snapHelper.attachToRecyclerView(context.first)
            }
            adapter.onItemClick = { item ->
                if (!item.link.isNullOrEmpty()) {
                    openWebView(item.link.toString())
                }
            }
        }
        // onFragmentReady runs before initViews, and both run after the observers above are
        // registered; the screen's own observers follow its views.
        onFragmentReady()
        initViews()
        initLiveData()
    }

    // The offline layout stays on screen while the app is in offline mode
    fun hideOfflineLayout() {
        if (!App.isOfflineMode.get()) {
            (requireActivity() as MainActivity).binding.offlineLayout.visibility =
                View.GONE
        }
    }

    fun showOfflineLayout() {
        (requireActivity() as MainActivity).binding.offlineLayout.visibility =
            View.VISIBLE
    }

    fun showLoading() {
        (requireActivity() as MainActivity).binding.loadingLayout.visibility =
            View.VISIBLE
    }

    fun hideLoadingLayout() {
        (requireActivity() as MainActivity).binding.loadingLayout.visibility =
            View.GONE
    }

    fun snackBarShow(text: String) {
        // requireView throws when called before the view exists or after it is destroyed.
        Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT).show()
    }

    fun hideOverlayLayout() {
        (requireActivity() as MainActivity).binding.overlayLayout.visibility =
            View.GONE
    }

    fun setBottomBarVisible(visible: Boolean) {
        (requireActivity() as MainActivity).setBottomBarVisible(visible)
    }

    fun bindBanners(
        rvBanners: RecyclerView,
        banners: ArrayList<BannerDataObjectApiModel>
    ) {
        // The view model receives both the RecyclerView and the list; the banner observer in
        // onViewCreated builds the carousel from the pair it emits.
        viewModel.checkBanners(rvBanners, banners)
    }

    fun setNavigationItemsEnabled(enabled: Boolean) {
        // Only these four menu items change; any other items in the bottom navigation keep their
        // state.
        val menu = ((requireActivity() as MainActivity).binding.bottomNavigation as BottomNavigationView).menu
        menu.findItem(R.id.navigation_home_root).isEnabled = enabled
        menu.findItem(R.id.navigation_indications_root).isEnabled = enabled
        menu.findItem(R.id.navigation_payments_root).isEnabled = enabled
        menu.findItem(R.id.navigation_options_root).isEnabled = enabled
    }

    fun showKeyboard(text: EditText) {
        // Focus is requested first, because showSoftInput only opens the keyboard for the view
        // that currently has focus.
        text.requestFocus()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    fun navigateTo(
        navDirections: NavDirections
    ) {
        // launchWhenResumed delays navigation until the fragment is resumed, so a call made while
        // stopped runs on return; the coroutine is cancelled if the lifecycle is destroyed first.
        lifecycleScope
            .launchWhenResumed {
                val navController = findNavController()
                navController.navigate(navDirections.actionId, navDirections.arguments, null)
            }
    }

    fun navigateTo(
        navDirections: ActionNavigationNewPasswordRootToNavigationSecurityRoot,
        navOptions: NavOptions
    ) {
        // Same deferral as above, but with caller-supplied NavOptions for this one specific action
        // type.
        lifecycleScope
            .launchWhenResumed {
                val navController = findNavController()
                navController.navigate(
                    navDirections.actionId,
                    navDirections.arguments,
                    navOptions
                )
            }
    }

    fun navigateBack() {
        // The Boolean result of popBackStack is ignored, so a call with nothing left to pop has no
        // effect.
        findNavController().popBackStack()
    }

    fun openWebView(url: String) {
        // The destination reads its address from the "url" argument key.
        val bundle: Bundle =
            bundleOf(
                Pair<String, Any>(
                    "url",
                    url
                )
            )
        // Navigates at once with no resume check, unlike navigateTo.
        findNavController()
            .navigate(R.id.navigation_webview_root, bundle, null)
    }

    fun <T> observeLiveData(liveData: LiveData<T>, doOnNext: (T) -> Unit) {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view adds one fresh observer and not a duplicate.
        liveData.observe(viewLifecycleOwner, CallbackObserver(doOnNext, 0))
    }
}

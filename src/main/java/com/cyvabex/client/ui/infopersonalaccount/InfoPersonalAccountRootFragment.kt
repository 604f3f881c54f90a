/*
 * Shows the details of the user's current personal account: address, owner name, number of
 * registered people, heating area, EIC code (tapping it copies the code), and the list of devices.
 * onCreateView inflates the layout and builds the binding by hand, throwing if any required child
 * view is missing. initViews either leaves when there is no active account, or shows the offline
 * layout and starts the view-model request. Each result from viewModel.events fills the views in
 * initLiveData and hides the offline layout again.
 */
package com.cyvabex.client.ui.infopersonalaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.ActivePersonalAccountCardView
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.remove.RemoveMode
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.databinding.FragmentInfoPersonalAccountRootBinding
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class InfoPersonalAccountRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_info_personal_account_root) {
    /**
     * Assigned only in onCreateView, after every required view is found; because it is lateinit,
     * any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInfoPersonalAccountRootBinding
    override val viewModel: InfoPersonalAccountViewModel by viewModels()

    /**
     * Global errors are routed through the same view-model instance as the screen data.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    override fun initLiveData() {
        // Each emission rewrites every field and sets a new copy listener, so the newest info
        // always wins.
        observeLiveData(viewModel.events) { info ->
            binding.tvAddress.text = info.address
            binding.tvOwner.text = info.lastName + " " + info.firstName + " " + info.middleName

            // A count of exactly 1 shows "1 " plus the person string; 3 becomes the formatted
            // person_count string for 3; zero or a negative count shows no_data in the dimmed
            // link-water colour.
            if (info.registered == 1) {
                binding.tvRegistered.text = "1 ${getString(R.string.person)}"
            } else if (info.registered > 1) {
                binding.tvRegistered.text = getString(R.string.person_count, info.registered)
            } else {
                binding.tvRegistered.text = getString(R.string.no_data)
                binding.tvRegistered.setTextColor(
                    ContextCompat.getColor(
                        binding.tvRegistered.context,
                        R.color.colorLinkWater
                    )
                )
            }

            // heatingArea is text; "45.5" parses to 45.5 and is shown as the original text plus
            // the cube unit, while "abc", "0" or "-2" all become no_data.
            if ((info.heatingArea.toDoubleOrNull() ?: 0.0) > 0.0) {
                binding.tvHeatingArea.text = info.heatingArea + " " + getString(R.string.cube)
            } else {
                binding.tvHeatingArea.text = getString(R.string.no_data)
                binding.tvHeatingArea.setTextColor(
                    ContextCompat.getColor(
                        binding.tvHeatingArea.context,
                        R.color.colorLinkWater
                    )
                )
            }

            binding.tvEisCode.text = info.eisCode

            // The EIC code is copied for the user to paste elsewhere.
            binding.llEisCode.setOnClickListener {
                // The listener captures this emission's info, so the clipboard gets the EIC code
                // that is on screen at the time of the tap, labelled with the eic_code string.
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.eic_code), info.eisCode))
                snackBarShow(getString(R.string.eic_code_copied))
            }

            // With devices, a fresh vertical LinearLayoutManager and DeviceAdapter are attached on
            // every emission; with none, the list is hidden and the no-data text takes its place.
            if (info.devices.isNotEmpty()) {
                binding.rvDevices.layoutManager = LinearLayoutManager(
                    binding.rvDevices.context
                ).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                binding.rvDevices.adapter = DeviceAdapter(info.devices)
            } else {
                binding.rvDevices.visibility = View.GONE
                binding.tvDevicesNoData.visibility = View.VISIBLE
            }

            // Ends the offline state entered in initViews once real data has been drawn.
            hideOfflineLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; container only supplies layout params, and the fragment framework
        // attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_info_personal_account_root, container, false)

        // Look up every required child view; the id of the first missing one is reported below
        var missingId = R.id.cv_personal_account
        // run is inline, so return@run only leaves the block, leaving missingId at the id that
        // failed, while the return below exits onCreateView itself; for example, a missing
        // ll_owner leaves missingId = R.id.ll_owner for the exception.
        run {
            val cvPersonalAccount = ViewBindings.findChildViewById<View>(view, R.id.cv_personal_account) as ActivePersonalAccountCardView?
                ?: return@run
            missingId = R.id.ll_address
            // Some containers are only checked for presence and are not passed to the binding.
            ViewBindings.findChildViewById<View>(view, R.id.ll_address) as LinearLayout? ?: return@run
            missingId = R.id.ll_devices
            ViewBindings.findChildViewById<View>(view, R.id.ll_devices) as LinearLayout? ?: return@run
            missingId = R.id.ll_eis_code
            val llEisCode = ViewBindings.findChildViewById<View>(view, R.id.ll_eis_code) as LinearLayout? ?: return@run
            missingId = R.id.ll_heating_area
            ViewBindings.findChildViewById<View>(view, R.id.ll_heating_area) as LinearLayout? ?: return@run
            missingId = R.id.ll_owner
            ViewBindings.findChildViewById<View>(view, R.id.ll_owner) as LinearLayout? ?: return@run
            missingId = R.id.ll_registered
            ViewBindings.findChildViewById<View>(view, R.id.ll_registered) as LinearLayout? ?: return@run
            missingId = R.id.ll_registered_and_heating_area
            ViewBindings.findChildViewById<View>(view, R.id.ll_registered_and_heating_area) as LinearLayout? ?: return@run
            missingId = R.id.remove_personal_account
            val removePersonalAccount = ViewBindings.findChildViewById<View>(view, R.id.remove_personal_account) as LinearLayout?
                ?: return@run
            missingId = R.id.rv_devices
            val rvDevices = ViewBindings.findChildViewById<View>(view, R.id.rv_devices) as RecyclerView? ?: return@run
            missingId = R.id.tv_address
            val tvAddress = ViewBindings.findChildViewById<View>(view, R.id.tv_address) as TextView? ?: return@run
            missingId = R.id.tv_devices_no_data
            val tvDevicesNoData = ViewBindings.findChildViewById<View>(view, R.id.tv_devices_no_data) as TextView? ?: return@run
            missingId = R.id.tv_eis_code
            val tvEisCode = ViewBindings.findChildViewById<View>(view, R.id.tv_eis_code) as TextView? ?: return@run
            missingId = R.id.tv_heating_area
            val tvHeatingArea = ViewBindings.findChildViewById<View>(view, R.id.tv_heating_area) as TextView? ?: return@run
            missingId = R.id.tv_owner
            val tvOwner = ViewBindings.findChildViewById<View>(view, R.id.tv_owner) as TextView? ?: return@run
            missingId = R.id.tv_registered
            val tvRegistered = ViewBindings.findChildViewById<View>(view, R.id.tv_registered) as TextView? ?: return@run

            // The root view is cast to NestedScrollView, so a layout with a different root type
            // throws ClassCastException here.
            binding = FragmentInfoPersonalAccountRootBinding(
                view as NestedScrollView,
                cvPersonalAccount,
                llEisCode,
                removePersonalAccount,
                rvDevices,
                tvAddress,
                tvDevicesNoData,
                tvEisCode,
                tvHeatingArea,
                tvOwner,
                tvRegistered
            )

            return binding.root
        }

        // getResourceName gives the full "package:type/entry" name, which makes the error message
        // identify the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setBottomBarVisible(true)

        val activeAccount = AccountStore.getCurrentAccount()?.activeAccount

        // A null or blank account sends the user back, but there is no return, so the listeners
        // below are still set.
        if (activeAccount.isNullOrBlank()) {
            navigateBack()
        } else {
            showOfflineLayout()

            // Runs in viewModelScope with the view model's exceptionHandler; the result is not
            // returned here but arrives through viewModel.events in initLiveData.
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.getPersonalAccountInfo()
            }
        }

        binding.removePersonalAccount.setOnClickListener {
            // The account is read again at click time, so it can be null if the store changed
            // after initViews.
            navigateTo(ActionInfoPersonalAccountRootToRemoveRoot(RemoveMode.PERSONAL_ACCOUNT, AccountStore.getCurrentAccount()?.activeAccount))
        }

        with(binding.cvPersonalAccount) {
            // The card's name and number come from BaseViewModel's shared values rather than
            // AccountStore; null values become empty strings.
            bindAccount(
                BaseViewModel.activeAccountName.orEmpty(),
                BaseViewModel.activeAccount.orEmpty()
            )

            // Tapping the card opens the personal accounts list.
            onActivePersonalAccountClick = {
                navigateTo(ActionOnlyNavDirections(R.id.action_navigation_info_personal_account_root_to_navigation_personal_accounts_root))
            }
        }
    }
}

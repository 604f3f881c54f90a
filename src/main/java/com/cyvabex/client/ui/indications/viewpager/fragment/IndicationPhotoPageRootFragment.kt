/*
 * Shows the meter photo page and lets the camera screen open only once the camera permission is
 * granted. onCreate reads the gas meter data from the fragment arguments. initViews wires the
 * photo button to the companion's permission check, which either navigates to the camera
 * destination with that data, shows an explanation dialog that requests the permission, or offers
 * the app settings screen. A stored boolean preference, set once a permission result arrives,
 * decides between the explanation and the settings dialog. The photo button is made unclickable
 * and restyled when an entry already exists for the current account and meter.
 */
package com.cyvabex.client.ui.indications.viewpager.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import coil.load
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.ui.indications.IndicationsViewModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import androidx.fragment.app.Fragment
import com.cyvabex.client.databinding.FragmentIndicationPhotoRootBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class IndicationPhotoPageRootFragment: BaseGlobalErrorsFragment(R.layout.fragment_indication_photo_root) {
    override val viewModel: IndicationsViewModel by viewModels()

    /**
     * The same fragment-scoped indications view model also serves as the base class's
     * global-errors view model.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    /**
     * Assigned in onCreateView; reading it earlier through getBinding throws, because the property
     * is lateinit.
     */
    private lateinit var binding: FragmentIndicationPhotoRootBinding

    /**
     * Both the camera navigation and the stored-photo lookup in initViews read this, so it must be
     * set in onCreate before the views are initialised.
     */
    private lateinit var gasMeterData: GasMeterData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater. inflate(R.layout.fragment_indication_photo_root, container, false)
        // The binding wraps this freshly inflated view, and its root is what gets returned as the
        // fragment's view.
        val binding = FragmentIndicationPhotoRootBinding.bind(view)
        setBinding(binding)

        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must carry a parcelable under gas_meter_data: the !! throws if it is
        // absent, and with no arguments at all the block is skipped and gasMeterData stays unset.
        arguments?.apply {
            gasMeterData = getParcelable("gas_meter_data")!!
            getString("error_info")
        }
    }

    override fun initViews() {
        // Tapping the button runs the permission check rather than opening the camera directly.
        getBinding().takePhotoButton.setOnClickListener { checkLocationAndCameraPermission(this) }

        getBinding().clHowToTakePhoto.setOnClickListener {
            findNavController().navigate(R.id.navigation_helper_root)
        }

        if (AccountStore.getCurrentAccount() != null) {
            // The lookup key is activeAccount combined with the meter number; any non-null entry
            // under that key turns the button inert.
            if (App.Prefs.getPhotosForWatching()[AccountStore.getCurrentAccount()!!.activeAccount + gasMeterData.meterData.meter_no] != null) {
                getBinding().takePhotoButton.isClickable = false
                getBinding().takePhotoButton.isActivated = false
                // The background is swapped only when the fragment has an activity and the
                // drawable resolves.
                if (activity?.resources?.getDrawable(R.drawable.bg_button_ecf0f4) != null) {
                    setButtonBackground(activity?.resources!!.getDrawable(R.drawable.bg_button_ecf0f4))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume the root container is reset to wrap_content height; the method returns
        // quietly if that view or its layout params are missing.
        val view = requireView().findViewById<View>(R.id.frag_indication_photo_root) ?: return
        val params = view.layoutParams ?: return
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the current CAMERA permission state is checked, not grantResults, and the asked
        // flag is stored whether or not it was granted, so a later tap without permission leads to
        // the settings dialog.
        if (requestCode == LOCATION_AND_CAMERA_PERMISSION) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                navigateToCamera()
            }
            App.Prefs.putBooleanPref("cameraAndGpsAsked", true)
        }
    }

    private fun navigateToCamera() {
        // The meter data is passed on to the camera destination under the same key it arrived
        // with.
        findNavController().navigate(R.id.navigation_camera_root, bundleOf(
            "gas_meter_data" to gasMeterData), null)
    }

    /**
     * Public accessor for the binding; it throws if called before onCreateView has run.
     */
    fun getBinding(): FragmentIndicationPhotoRootBinding {
        return binding
    }

    private fun setBinding(binding: FragmentIndicationPhotoRootBinding) {
        this.binding = binding
    }

    fun setButtonBackground(drawable: Drawable) {
        getBinding().takePhotoButton.background = drawable
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Request code that pairs the permission request in showExplanationDialog with the check
         * in onRequestPermissionsResult.
         */
        private const val LOCATION_AND_CAMERA_PERMISSION = 100

        private fun checkLocationAndCameraPermission(fragment: IndicationPhotoPageRootFragment) {
            // The preference stays false until onRequestPermissionsResult first stores true.
            val flag = App.Prefs.getBooleanPref("cameraAndGpsAsked")
            val context = fragment.requireContext()
            val isCameraPermissionGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

            // flag tells whether the permission was already asked once
            when {
                // Example: on the first tap without permission, flag is false and the explanation
                // dialog shows; once a result has been recorded and the permission is still
                // missing, the settings dialog shows; when the permission is granted, the camera
                // opens whatever the flag holds.
                !isCameraPermissionGranted && !flag -> {
                    showExplanationDialog(fragment)
                }

                !isCameraPermissionGranted && flag -> {
                    // Cancel does nothing extra here, and the action button opens this app's
                    // settings page.
                    showGoToSettingsDialog(fragment, { openAppSettings(fragment) }, { })
                }

                isCameraPermissionGranted && !flag -> {
                    fragment.navigateToCamera()
                }

                isCameraPermissionGranted && !flag -> {
                    fragment.navigateToCamera()
                }

                !isCameraPermissionGranted && !flag -> {
                    showExplanationDialog(fragment)
                }

                !isCameraPermissionGranted && flag -> {
                    showGoToSettingsDialog(fragment, { openAppSettings(fragment) }, { })
                }

                isCameraPermissionGranted && flag -> {
                    fragment.navigateToCamera()
                }
            }
        }

        fun showGoToSettingsDialog(
            fragment: Fragment,
            action: () -> Unit,
            changePosition: () -> Unit
        ) {
            // Returns without showing anything when the fragment is detached, since
            // requireActivity below would throw.
            if (fragment.context == null) return
            val inflater = fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: return
            // The layout is inflated with no parent and given to AppHelpers.showDialog together
            // with the created dialog.
            val view = inflater.inflate(R.layout.dialog_action, null)
            val dialog = MaterialAlertDialogBuilder(fragment.requireActivity(), R.style.uiModalDialogStyle).create()
            view.findViewById<ImageView>(R.id.iv_dialog_action_icon).load(R.drawable.ic_circle_attention_red)
            // The title is hidden, so only the icon, the description and the two buttons show.
            view.findViewById<TextView>(R.id.tv_dialog_action_title).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_dialog_action_description).setText(R.string.go_to_setting_for_camera)
            val dismissView = view.findViewById<TextView>(R.id.tv_dialog_dismiss)
            dismissView.setText(R.string.cancel)
            dismissView.setOnClickListener {
                // changePosition runs before the dialog is dismissed; callers supply it, and the
                // permission check passes an empty lambda.
                changePosition()
                dialog.dismiss()
            }
            val actionButton = view.findViewById<Button>(R.id.b_dialog_action)
            actionButton.setText(R.string.go_to_setting)
            actionButton.setOnClickListener {
                action()
                dialog.dismiss()
            }
            AppHelpers.showDialog(dialog, view, null)
        }

        private fun showExplanationDialog(fragment: IndicationPhotoPageRootFragment) {
            // A detached fragment has no context, so the lookup yields null and no dialog is
            // shown.
            val inflater = fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                ?: return
            val view = inflater.inflate(R.layout.dialog_action, null)
            val dialog = MaterialAlertDialogBuilder(fragment.requireActivity(), R.style.MaterialAlertDialogRoundedStyle).create()
            view.findViewById<ImageView>(R.id.iv_dialog_action_icon).load(R.drawable.ic_circle_attention_red)
            view.findViewById<TextView>(R.id.tv_dialog_action_title)
                .setText(R.string.explaining_of_camera_and_gps_permission_req_title)
            view.findViewById<TextView>(R.id.tv_dialog_action_description)
                .setText(R.string.explaining_of_camera_and_gps_permission_req)
            val dismissView = view.findViewById<TextView>(R.id.tv_dialog_dismiss)
            dismissView.setText(R.string.cancel)
            dismissView.setOnClickListener { dialog.dismiss() }
            val actionButton = view.findViewById<Button>(R.id.b_dialog_action)
            actionButton.setText(R.string.go_to_setting)
            actionButton.setOnClickListener {
                // Only CAMERA is requested; the result returns to this fragment's
                // onRequestPermissionsResult, which records the flag and opens the camera if the
                // permission was granted.
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    LOCATION_AND_CAMERA_PERMISSION
                )
                dialog.dismiss()
            }
            AppHelpers.showDialog(dialog, view, null)
        }

        fun openAppSettings(fragment: Fragment) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a package URI for this app's details screen in system settings, with the
            // fragment's tag as the URI fragment part.
            val uri = Uri.fromParts("package", fragment.requireActivity().packageName, fragment.tag)
            intent.data = uri
            // The activity is started from the fragment's context, so the fragment must be
            // attached when this runs.
            fragment.requireContext().startActivity(intent)
        }
    }
}

/*
 * Shows a captured meter photo and lets the user confirm or edit the reading before transfer.
 * onCreate reads the photo file from the fragment arguments, and initViews later uses it for the
 * image view, so that assignment must come first. initViews also hides the shared toolbar,
 * preloads the number picker with a previous reading for the same meter, and wires the retake,
 * back and transfer buttons. It also puts a digit mask on the manual-entry field.
 */
package com.cyvabex.client.ui.photoindicator

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.BillingLastMeterage
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.MeterNumberPickerView
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.indications.IndicationsViewModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.ui.password.PasswordRootFragmentDirections
import input.mask.text.MaskTextWatcher
import java.io.File

class PhotoIndicatorRootFragment : BaseFragment(R.layout.fragment_photo_indicator_root) {

    private val viewModel : IndicationsViewModel by viewModels()

    private val navArgs by navArgs<PhotoIndicatorRootFragmentArgs>()

    /**
     * lazy defers reading navArgs until first use, after the fragment has its arguments.
     */
    private val gasMeterData : GasMeterData by lazy {
        navArgs.gasMeterData
    }

    private var enterType = PhotoIndicatorEnterType.NUMBER_PICKER

    lateinit var photoFile : File

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initViews() {

        setNavViewVisibility(false)

        // The cast throws if the hosting activity is not a MainActivity.
        val toolbar = (lifecycleActivity as MainActivity).findViewById<MaterialToolbar>(R.id.toolbar)
            .apply {
                visibility = View.GONE
            }

        val photoIndicatorView =
            requireView().findViewById<ImageView>(R.id.iv_photo_indicator)
                .apply {
                PasswordRootFragmentDirections.showPhoto(this,photoFile)
            }

        val meterNumberPickerView =
            requireView().findViewById<MeterNumberPickerView>(R.id.np_photo_indicator)

        // Keeps only history entries whose meter_no equals the current meter's. For example, with
        // entries for meters A, B and A and current meter A, both A entries are kept and the
        // picker shows the first one's value. If nothing matches, the picker is left untouched.
        if(gasMeterData.historyData?.data?.isNotEmpty() == true) {
            val convertedData : MutableList<BillingLastMeterage>
                    = mutableListOf<BillingLastMeterage>()

            gasMeterData.historyData?.data?.forEach {
               data ->
                if(data.meter_no == gasMeterData.meterData.meter_no) {
                    convertedData.add(data)
                }
            }

            if(convertedData.isNotEmpty()) {
                val historyData = convertedData.first()
                meterNumberPickerView.setMeterValue(historyData.value)
            }
        }

        val retakePhotoView =
            requireView().findViewById<TextView>(R.id.tv_photo_indicator_retake_photo)
                .apply {
                    setOnClickListener(
                        RetakePhotoClickListener(
                            this@PhotoIndicatorRootFragment
                        )
                    )
                }

        val backPressView =
            requireView().findViewById<ImageView>(R.id.iv_backpress)
                .apply {
                    setOnClickListener(
                        BackPressClickListener(
                            this@PhotoIndicatorRootFragment
                        )
                    )
                }

        val enterTypeView =
            requireView().findViewById<ImageView>(R.id.iv_photo_indicator_enter_type)
                .apply {
                    visibility = View.GONE
                }

        val enterIndicationEditText =
            requireView().findViewById<ValidatorTextInputLayout>(R.id.otf_photo_indicator)
                .apply {
                    // editText may be null, in which case no mask is attached.
                    this.editText?.apply {
                        // Six integer digits and two decimals, matching the hint text.
                        val mask = "[000000].[00]"
                        val maskTextWatcher = MaskTextWatcher(
                            mask, this
                        )
                        addTextChangedListener(maskTextWatcher)
                        // The same watcher instance also receives focus changes for the field.
                        onFocusChangeListener = maskTextWatcher
                        hint = "000000.00"
                    }
                }

        val transfer = requireView().findViewById<Button>(R.id.b_transfer)
            .apply {
                setOnClickListener(TransferClickListener)
            }
    }

    override fun initLiveData() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null File throws if the argument is absent.
        photoFile = arguments?.getSerializable("photo_indicator") as File
    }

    enum class PhotoIndicatorEnterType {
        NUMBER_PICKER,
        EDIT_TEXT
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

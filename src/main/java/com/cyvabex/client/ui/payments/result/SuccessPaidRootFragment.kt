/*
 * Shows the successful-payment screen from its navigation arguments. onCreateView checks that each
 * required child view exists and builds SuccessPaidRootBinding from them. initViews then shows the
 * gas and delivery lines only for positive copeck amounts, opens a receipt dialog from the
 * download button, and schedules a rate-app prompt 1500 ms later. Both view-model properties of
 * the base class return the same fragment-scoped PaymentsViewModel.
 */
package com.cyvabex.client.ui.payments.result

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.payments.PaymentsViewModel
import com.cyvabex.client.databinding.SuccessPaidRootBinding
import androidx.viewbinding.ViewBindings
import app.ui.listeners.ClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvabex.client.util.AppHelpers

class SuccessPaidRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_success_paid_root) {
    private val paymentsViewModel: PaymentsViewModel by viewModels()
    val args: SuccessPaidRootFragmentArgs by navArgs()
    private var amount: Long = 0
    /**
     * Kotlin allows a val to be overridden with the narrower PaymentsViewModel type, so code in
     * this class gets it without a cast.
     */
    override val viewModel: PaymentsViewModel
        get() = paymentsViewModel

    override fun initViews() {
        // Amounts arrive in copecks, and each line appears only above zero; dividing by 100.0
        // yields a Double in whole units, so 12345 copecks become 123.45 for payment_amount_uah.
        // At zero the views keep their layout visibility.
        if (args.paymentForGasCopeks > DEFAULT_VALUE) {
            binding.tvPaymentForGasTitle.visibility = View.VISIBLE
            // The same billNumber fills both the gas title and the delivery title.
            binding.tvPaymentForGasTitle.text =
                String.format(getString(R.string.payment_for_gas_value), args.billNumber)
            binding.tvPaymentForGas.visibility = View.VISIBLE
            binding.tvPaymentForGas.text = getString(R.string.payment_amount_uah, args.paymentForGasCopeks / 100.0)
        }
        if (args.paymentForDeliveryCopeks > DEFAULT_VALUE) {
            binding.tvPaymentForDeliveryTitle.visibility = View.VISIBLE
            binding.tvPaymentForDeliveryTitle.text =
                String.format(getString(R.string.payment_for_delivery_value), args.billNumber)
            binding.tvPaymentForDelivery.visibility = View.VISIBLE
            binding.tvPaymentForDelivery.text = getString(R.string.payment_amount_uah, args.paymentForDeliveryCopeks / 100.0)
        }
        binding.bDownloadReceipt.setOnClickListener {
            showDownloadReceiptDialog()
        }
        // Handler() posts to the Looper of the thread calling initViews, so performDelayedAction
        // runs on that thread 1500 ms after this call.
        Handler().postDelayed({
            performDelayedAction()
        }, 1500)
    }

    /**
     * Asks before the receipt is downloaded; the dialog's button (ClickListener) asks iPay for the
     * payment's invoice and closes the dialog.
     */
    private fun showDownloadReceiptDialog() {
        // The view is inflated without a parent because the dialog, not a view container, hosts
        // it.
        val view = layoutInflater.inflate(R.layout.dialog_download_receipt, null)
        // create() builds the dialog without showing it, so the listeners below can capture it
        // before it is displayed.
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogRoundedStyle).create()
        // The close icon dismisses the dialog without going through the download handler.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.b_download).setOnClickListener(ClickListener(this, dialog, 5))
        AppHelpers.showDialog(dialog, view, Gravity.CENTER)
    }

    /**
     * Runs 1.5 s after the screen opens (RunnableDispatcher's branch): offers to rate the app.
     */
    fun performDelayedAction() {
        showRateAppDialog()
    }

    /**
     * This returns the same instance as viewModel, so error handling and other base-class work
     * share it.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = paymentsViewModel
    /**
     * This is set only in onCreateView, and initViews reads it, so onCreateView must have run
     * first or the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SuccessPaidRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_success_paid_root, group, false)
        // Each required child view is looked up in turn; id holds the one that was last looked for
        var id = R.id.b_download_receipt
        val button = ViewBindings.findChildViewById<View>(view, R.id.b_download_receipt) as Button?
        if (button != null) {
            id = R.id.imageView5
            // imageView5, and after it textView12, are only checked for presence and are not
            // passed to the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.imageView5) as ImageView? != null) {
                id = R.id.textView12
                if (ViewBindings.findChildViewById<View>(view, R.id.textView12) as TextView? != null) {
                    id = R.id.tv_payment_for_delivery
                    val delivery = ViewBindings.findChildViewById<View>(view, R.id.tv_payment_for_delivery) as TextView?
                    if (delivery != null) {
                        id = R.id.tv_payment_for_delivery_title
                        val deliveryTitle =
                            ViewBindings.findChildViewById<View>(view, R.id.tv_payment_for_delivery_title) as TextView?
                        if (deliveryTitle != null) {
                            id = R.id.tv_payment_for_gas
                            val gas = ViewBindings.findChildViewById<View>(view, R.id.tv_payment_for_gas) as TextView?
                            if (gas != null) {
                                id = R.id.tv_payment_for_gas_title
                                val gasTitle =
                                    ViewBindings.findChildViewById<View>(view, R.id.tv_payment_for_gas_title) as TextView?
                                if (gasTitle != null) {
                                    // This is reached only when all seven lookups succeed; the
                                    // root must be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
                                    binding = SuccessPaidRootBinding(
                                        view as ConstraintLayout,
                                        button,
                                        delivery,
                                        deliveryTitle,
                                        gas,
                                        gasTitle
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing view, since later ids are never assigned; for example, with
        // tv_payment_for_gas absent the message ends with that resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}

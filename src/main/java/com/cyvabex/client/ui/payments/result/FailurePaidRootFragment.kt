/*
 * Shows the failed-payment screen from its navigation arguments. onCreateView confirms that every
 * required child view exists and builds FailurePaidRootBinding from them. initViews then fills the
 * error title and description, shows the payment number only for a positive id, and sends the
 * try-again button along action_failurePage_to_payment. Both view-model properties of the base
 * class return one PaymentsViewModel.
 */
package com.cyvabex.client.ui.payments.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.payments.PaymentsViewModel
import com.cyvabex.client.databinding.FailurePaidRootBinding
import androidx.viewbinding.ViewBindings

class FailurePaidRootFragment: BaseGlobalErrorsFragment(R.layout.fragment_failure_paid_root) {
    private val paymentsViewModel: PaymentsViewModel by viewModels()
    private val args: FailurePaidRootFragmentArgs by navArgs()

    override fun initViews() {
        with(args) {
            // errorCode is substituted into the payment_error format string.
            binding.tvPaymentErrorTitle.text =
                String.format(getString(R.string.payment_error), errorCode)
            binding.tvPaymentErrorDescription.text = errorMessage
            // A paymentId of 0 or below counts as absent, and the number view keeps its layout
            // visibility; for example, 57 makes the view visible and formats 57 through
            // payment_error_payment_id.
            if (paymentId > DEFAULT_VALUE.toLong()) {
                binding.tvPaymentNumber.visibility = View.VISIBLE
                binding.tvPaymentNumber.text =
                    String.format(getString(R.string.payment_error_payment_id), paymentId)
            }
        }

        binding.bTryAgain.setOnClickListener {
            findNavController().navigate(R.id.action_failurePage_to_payment)
        }
    }

    /**
     * Both overrides return the same PaymentsViewModel, so global-error handling and other
     * base-class work share one instance.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = paymentsViewModel
    override val viewModel: BaseViewModel
        get() = paymentsViewModel
    /**
     * This is set only in onCreateView, and initViews reads it, so onCreateView must run first or
     * the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FailurePaidRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_failure_paid_root, group, false)
        // Each required child view is looked up in turn; id holds the one that was last looked for
        var id = R.id.b_try_again
        val button = ViewBindings.findChildViewById<View>(view, R.id.b_try_again) as Button?
        if (button != null) {
            id = R.id.imageView5
            // imageView5 is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.imageView5) as ImageView? != null) {
                id = R.id.tv_payment_error_description
                val description = ViewBindings.findChildViewById<View>(view, R.id.tv_payment_error_description) as TextView?
                if (description != null) {
                    id = R.id.tv_payment_error_title
                    val title = ViewBindings.findChildViewById<View>(view, R.id.tv_payment_error_title) as TextView?
                    if (title != null) {
                        id = R.id.tv_payment_number
                        val paymentNumber = ViewBindings.findChildViewById<View>(view, R.id.tv_payment_number) as TextView?
                        if (paymentNumber != null) {
                            // This is reached only when all five lookups succeed; the root must be
                            // a ConstraintLayout, or the cast throws ClassCastException.
                            binding = FailurePaidRootBinding(
                                view as ConstraintLayout,
                                button,
                                description,
                                title,
                                paymentNumber
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // id names the first missing view; for example, with the title absent the message ends
        // with the resource name of tv_payment_error_title.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

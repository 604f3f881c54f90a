/*
 * Shows a review form in a bottom sheet dialog that expands when shown. An optional starting
 * rating comes from fragment arguments in onCreate, the layout is bound by hand into
 * FragmentWriteFeedbackBinding in onCreateView, and onViewCreated then applies the rating, wires
 * the close and send controls and observes the view model's sendReviewResult. Both the stored
 * rating and binding must be set before onViewCreated reads them.
 */
package com.cyvabex.client.ui.writefeedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.camera.camera2.internal.ObserverAdapter
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.databinding.FragmentWriteFeedbackBinding
import androidx.viewbinding.ViewBindings

class WriteFeedbackFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentWriteFeedbackBinding
    val viewModel by viewModels<WriteFeedbackViewModel>()
    /**
     * Stays null without arguments, leaving the rating bar at its layout value.
     */
    private var rating: Float? = null

    override fun getTheme(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getFloat returns 0 for a missing key, so arguments lacking EXTRA_RATING still
            // give a rating of 0, not null.
            rating = it.getFloat(EXTRA_RATING)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener holds this same dialog and expands its sheet view on show.
        dialog.setOnShowListener(BottomSheetExpandListener(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_write_feedback, container, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = R.id.b_send
        // Children are checked in a fixed order; the first null one leaves missingId naming it and
        // falls through to the exception below.
        val bSend = ViewBindings.findChildViewById<View>(view, R.id.b_send) as Button?
        if (bSend != null) {
            // The inflated root itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.et_review
            val etReview = ViewBindings.findChildViewById<View>(view, R.id.et_review) as EditText?
            if (etReview != null) {
                missingId = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<View>(view, R.id.iv_close) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.rb
                    val rb = ViewBindings.findChildViewById<View>(view, R.id.rb) as RatingBar?
                    if (rb != null) {
                        missingId = R.id.tv_dialog_label
                        // tv_dialog_label is required to exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(view, R.id.tv_dialog_label) as TextView? != null) {
                            binding = FragmentWriteFeedbackBinding(root, bSend, etReview, ivClose, rb)
                            return binding.root
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner so observation follows the view's lifecycle, not
        // the fragment's.
        viewModel.sendReviewResult.observe(viewLifecycleOwner, ObserverAdapter(this, 1))
        // binding is assigned in onCreateView, which runs before this, so the lateinit read is
        // initialized.
        rating?.let { binding.rb.rating = it }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.bSend.setOnClickListener(SharedClickListener(this, SEND_REVIEW))
    }

    private companion object {
        const val EXTRA_RATING = "rate"
        // SharedClickListener's kind for the send button: disable it and send the review.
        const val SEND_REVIEW = 18
    }
}

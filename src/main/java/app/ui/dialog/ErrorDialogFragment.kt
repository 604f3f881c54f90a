/*
 * Shows a bottom sheet with a title, an optional description and two text actions. onCreateView
 * inflates the layout and builds the view binding by hand, and it stops at once if a required
 * child is absent. onViewCreated then fills the views from the constructor values and wires the
 * two actions. The binding exists only after onCreateView, so onViewCreated relies on the
 * framework calling them in that order.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvabex.client.R
import androidx.viewbinding.ViewBindings
import com.cyvabex.client.databinding.DialogErrorBinding
import com.cyvabex.client.ui.account.AccountRootClickListener
import com.cyvabex.client.ui.accounts.ClickRouter

class ErrorDialogFragment(
    val title: String = "",
    val description: String? = null,
    val confirmText: String = "",
    val cancelText: String = "",
    val onConfirm: () -> Unit = {},
    val onCancel: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Assigned in onCreateView. Reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var binding: DialogErrorBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Looks up the seven children in a fixed order. missingId is advanced just before each lookup,
    // so when one lookup returns null the exception names that exact view. For example, if b_error
    // and ic_error exist but iv_error_dialog_close does not, the error reports
    // iv_error_dialog_close.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_error, container, false)
        // id of the first required child that is missing from the layout
        var missingId = R.id.b_error
        val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.b_error) as Button?
        if (confirmButton != null) {
            missingId = R.id.ic_error
            val errorIcon = ViewBindings.findChildViewById<View>(view, R.id.ic_error) as ImageView?
            if (errorIcon != null) {
                missingId = R.id.iv_error_dialog_close
                val closeIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_error_dialog_close) as ImageView?
                if (closeIcon != null) {
                    missingId = R.id.ll_error_action
                    val actionLayout = ViewBindings.findChildViewById<View>(view, R.id.ll_error_action) as LinearLayout?
                    if (actionLayout != null) {
                        missingId = R.id.tv_error_action
                        val actionText = ViewBindings.findChildViewById<View>(view, R.id.tv_error_action) as TextView?
                        if (actionText != null) {
                            missingId = R.id.tv_error_description
                            val descriptionText = ViewBindings.findChildViewById<View>(view, R.id.tv_error_description) as TextView?
                            if (descriptionText != null) {
                                missingId = R.id.tv_error_title
                                val titleText = ViewBindings.findChildViewById<View>(view, R.id.tv_error_title) as TextView?
                                if (titleText != null) {
                                    // Arguments follow the binding constructor's order. The root
                                    // cast fails if the layout's top view is not a
                                    // ConstraintLayout.
                                    binding = DialogErrorBinding(
                                        view as ConstraintLayout, confirmButton,
                                        errorIcon, closeIcon, actionLayout, actionText, descriptionText, titleText
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Gives the dialog this fragment creates its rounded bottom-sheet style.
    override fun getTheme() = R.style.BottomSheetRoundedDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not dismiss the sheet. Only the two buttons below
        // respond to the user.
        isCancelable = false

        // No close control is shown. The icon is still looked up because onCreateView requires it
        // for the binding.
        binding.ivErrorDialogClose.visibility = View.GONE

        binding.tvErrorTitle.text = title

        with (binding.tvErrorDescription) {
            // A null, empty or whitespace-only description hides the view and leaves its text
            // untouched.
            if (description.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                text = description
            }
        }

        binding.bError.apply {
            text = confirmText
            // Runs the callback, then dismisses the sheet.
            setOnClickListener(AccountRootClickListener(this@ErrorDialogFragment, 3))
        }

        binding.tvErrorAction.apply {
            text = cancelText
            // Runs the callback, then dismisses the sheet.
            setOnClickListener(ClickRouter(this@ErrorDialogFragment, 3))
        }
    }
}

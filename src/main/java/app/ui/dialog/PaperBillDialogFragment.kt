/*
 * Bottom sheet about giving up paper bills, shown fully expanded. onCreate decodes an account list
 * from the fragment's arguments, and onCreateView builds a partial view binding by hand.
 * onViewCreated then uses both: when there is exactly one account it shows that account's number,
 * and it wires the close and next buttons. These steps rely on the fragment lifecycle calling
 * onCreate before onCreateView and onViewCreated.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvabex.client.R
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel
import com.cyvabex.client.databinding.DialogPaperBillBinding
import com.cyvabex.client.common.ui.view.SharedClickListener
import androidx.viewbinding.ViewBindings

class PaperBillDialogFragment(
    val onSingleAccount: () -> Unit = {},
    val onMultipleAccounts: () -> Unit = {},
    val onSingleAccountDismissed: () -> Unit = {}
) : BottomSheetDialogFragment() {

    lateinit var binding: DialogPaperBillBinding
    // Null until onCreate finds arguments. After that it holds whatever the JSON decodes to, which
    // may itself be null.
    var accounts: List<BillAccDataObjectApiModel>? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the fragment's own layoutInflater with no parent, so the container
        // passed in is not used.
        val view = layoutInflater.inflate(R.layout.dialog_paper_bill, null, false)
        // id of the first required child that is missing from the layout
        var missingId = R.id.b_next
        val nextButton = ViewBindings.findChildViewById<View>(view, R.id.b_next) as Button?
        if (nextButton != null) {
            missingId = R.id.ic_tree
            // ic_tree and tv_title are only checked for presence. The binding keeps just the next
            // button, the close icon and the info text.
            if (ViewBindings.findChildViewById<View>(view, R.id.ic_tree) as ImageView? != null) {
                missingId = R.id.iv_dialog_close
                val closeIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_dialog_close) as ImageView?
                if (closeIcon != null) {
                    missingId = R.id.tv_give_up_info
                    val giveUpInfo = ViewBindings.findChildViewById<View>(view, R.id.tv_give_up_info) as TextView?
                    if (giveUpInfo != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null) {
                            val root = view as CoordinatorLayout
                            binding = DialogPaperBillBinding(nextButton, closeIcon, giveUpInfo)
                            return root
                        }
                    }
                }
            }
        }
        // Names the first required view that the lookups above did not find.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a list of exactly one account shows the message. A null list, an empty list or two
        // or more accounts leave the view as the layout defines it.
        if (accounts?.size == 1) {
            binding.tvGiveUpInfo.visibility = View.VISIBLE
            // The single account's account_no fills the placeholder in the string resource.
            binding.tvGiveUpInfo.text = getString(R.string.give_up_paper_bill_for_acc, accounts!![0].account_no)
        }

        binding.ivDialogClose.setOnClickListener {
            dismiss()
        }

        binding.bNext.setOnClickListener(SharedClickListener(this, 7))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val gson = Gson()
            // A missing key yields null, and Gson returns null for a null string, so accounts
            // stays null in that case.
            val json = arguments!!.getString("listAccDataObjectApiModel")
            accounts = gson.fromJson(json, object : TypeToken<List<BillAccDataObjectApiModel?>?>() {
            }.type)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists and forces the sheet fully open instead of letting it start
        // collapsed.
        val mDialog = super.getDialog()
        (mDialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}

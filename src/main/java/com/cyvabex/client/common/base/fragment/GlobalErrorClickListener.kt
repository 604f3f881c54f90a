/*
 * One listener for four clicks on a BaseGlobalErrorsFragment, chosen by kind. The callback's type
 * depends on the kind: a rating bar for 0, a text view for 1, an alert dialog for 2, and a text
 * input layout for any other value.
 */
package com.cyvabex.client.common.base.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.cyvabex.client.ui.contacts.ContactsRootFragment
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationPhotoPageRootFragment
import com.cyvabex.client.ui.payments.PaymentsRootFragment

class GlobalErrorClickListener(val fragment: BaseGlobalErrorsFragment, val callback: KeyEvent.Callback, val kind: Int) :
    View.OnClickListener {
    override fun onClick(param0: View?) {
        when (kind) {
            0 -> {
                val bar = callback as RatingBar

                // The rate layout is disabled whatever the rating is.
                fragment.rateLayout?.isEnabled = false
                // A positive rating is sent with empty text, truncated to an int (3.5 becomes 3),
                // and stored on the fragment. A zero rating just closes the dialog without sending
                // anything.
                if (bar.rating > 0f) {
                    fragment.globalErrorsViewModel.sendReview("", bar.rating.toInt())
                    fragment.rating = bar.rating
                } else {
                    fragment.rateAppDialog?.dismiss()
                }
            }
            1 -> ContactsRootFragment.onContactClicked(callback as TextView, fragment as ContactsRootFragment)
            2 -> {
                // Camera permission is requested with request code 100, and the dialog closes
                // right after the request is made.
                val dialog = callback as AlertDialog
                (fragment as IndicationPhotoPageRootFragment).requestPermissions(
                        arrayOf("android.permission.CAMERA"),
                        100
                )
                dialog.dismiss()
            }
            else -> {
                val layout = callback as TextInputLayout
                // An amount that parses to exactly 0.0 keeps focus in the field; any other value
                // clears the focus.
                if (PaymentsRootFragment.parseAmountInput(layout) == 0.0) {
                    layout.requestFocus()
                } else {
                    layout.clearFocus()
                }
            }
        }
    }
}

/*
 * Handles the continue tap on the email form. When AppHelpers.isEmail accepts the field's text, it
 * asks the fragment's view model whether that user exists. Otherwise it puts the requirements
 * error on the email layout and shows the requirements link.
 */
package com.cyvabex.client.ui.addlogin

import com.cyvabex.client.util.ViewHelpers
import android.view.View
import android.widget.EditText
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R

class AddLoginClickListener(
    private val editText: EditText,
    private val fragment: AddLoginRootFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppHelpers.isEmail(ViewHelpers.textOf(editText))) {
            fragment.viewModel.checkIsUserExist(ViewHelpers.textOf(editText))
        } else {
            fragment.binding.otfEmail.error =
                editText.resources.getString(R.string.incorrect_email_does_not_meet_requirements)
            fragment.binding.tvSeeRequirements.visibility = View.VISIBLE
        }
    }
}

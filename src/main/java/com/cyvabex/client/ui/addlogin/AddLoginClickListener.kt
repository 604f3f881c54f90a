package com.cyvabex.client.ui.addlogin

import androidx.core.view.r0_2
import android.view.View
import android.widget.EditText
import com.google.android.play.core.assetpacks.e1_2
import com.cyvabex.client.R

class AddLoginClickListener(
    private val editText: EditText,
    private val fragment: AddLoginRootFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The text is read again for the request, not reused from the check.
        if (e1_2.t(r0_2.C(editText))) {
            fragment.viewModel.checkIsUserExist(r0_2.C(editText))
        } else {
            // Rejected input never reaches the view model, so no request is made.
            fragment.binding.otfEmail.error =
                editText.resources.getString(R.string.incorrect_email_does_not_meet_requirements)
            fragment.binding.tvSeeRequirements.visibility = View.VISIBLE
        }
    }
}

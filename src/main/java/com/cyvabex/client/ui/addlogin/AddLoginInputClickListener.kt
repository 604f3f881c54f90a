package com.cyvabex.client.ui.addlogin

import android.view.View
import android.widget.EditText
import com.cyvabex.client.util.normalizePhone
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout

class AddLoginInputClickListener(
    private val inputLayout: ValidatorTextInputLayout,
    private val fragment: AddLoginRootFragment,
    private val editText: EditText
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The check runs only when the input layout validates; a failed validation makes the click
        // do nothing.
        if (inputLayout.validate()) fragment.viewModel.checkIsUserExist(
            editText.text.toString().normalizePhone()
        )
    }
}

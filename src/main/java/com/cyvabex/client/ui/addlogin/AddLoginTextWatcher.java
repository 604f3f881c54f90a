/*
 * Restyles the email field of an AddLoginRootFragment after every edit: hides the requirements
 * text, resets the field's style, then applies the ui_F28F03 color to its stroke and hint. The
 * before and on-change callbacks are empty, and the EditText serves only to reach Resources.
 */
package com.cyvabex.client.ui.addlogin;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cyvabex.client.R;

public final class AddLoginTextWatcher implements TextWatcher {
    public final AddLoginRootFragment fragment;
    public final EditText editText;

    public AddLoginTextWatcher(AddLoginRootFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any exception from these calls is caught and dropped, so a failure partway leaves the
        // earlier steps applied and the edit continues.
        try {
            fragment.getBinding().tvSeeRequirements.setVisibility(View.GONE);
            fragment.getBinding().otfEmail.resetStyle();
            fragment.getBinding().otfEmail.setBoxStrokeColor(editText.getResources().getColor(R.color.ui_F28F03));
            fragment.getBinding().otfEmail.setHintTextColor(new ColorStateList(new int[][]{new int[]{0}}, new int[]{editText.getResources().getColor(R.color.ui_F28F03)}));
        } catch (Exception e) {

        }

    }
}

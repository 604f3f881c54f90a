/*
 * Restyles the phone field of an AddLoginRootFragment after every edit: hides the requirements
 * text, resets the field's style, then applies the ui_F28F03 color to its stroke and hint. The
 * other two callbacks do nothing, and the EditText is used only to reach Resources for the color.
 */
package com.cyvabex.client.ui.addlogin;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cyvabex.client.R;

public final class AddLoginStyleTextWatcher implements TextWatcher {
    public final AddLoginRootFragment fragment;
    public final EditText editText;

    public AddLoginStyleTextWatcher(AddLoginRootFragment fragment, EditText editText) {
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
        // resetStyle runs before both color calls, so within this callback the color is the last
        // styling applied to the box.
        fragment.getBinding().tvSeeRequirements.setVisibility(View.GONE);
        fragment.getBinding().otfPhone.resetStyle();
        fragment.getBinding().otfPhone.setBoxStrokeColor(editText.getResources().getColor(R.color.ui_F28F03));
        fragment.getBinding().otfPhone.setHintTextColor(new ColorStateList(new int[][]{new int[]{0}}, new int[]{editText.getResources().getColor(R.color.ui_F28F03)}));
    }
}

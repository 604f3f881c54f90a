/*
 * Holds the personal data form: a NestedScrollView root, a next button, three name inputs each
 * with a ValidatorTextInputLayout, and a character error text view, all fixed at construction.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_personal_data_root.
 */
public final class PersonalDataRootBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final Button bNext;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etMiddleName;
    public final TextInputEditText etSurname;
    public final ValidatorTextInputLayout outlinedTextFieldName;
    public final ValidatorTextInputLayout outlinedTextFieldPatronymic;
    public final ValidatorTextInputLayout outlinedTextFieldSurname;
    public final TextView tvCharacterError;

    /**
     * Inputs are ordered first name, middle name, surname, while their layouts are ordered name,
     * patronymic, surname. The six share only two types, so argument position alone links each
     * input to its field, and nothing is null-checked.
     */
    public PersonalDataRootBinding(NestedScrollView rootView, Button bNext, TextInputEditText etFirstName, TextInputEditText etMiddleName, TextInputEditText etSurname, ValidatorTextInputLayout outlinedTextFieldName, ValidatorTextInputLayout outlinedTextFieldPatronymic, ValidatorTextInputLayout outlinedTextFieldSurname, TextView tvCharacterError) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.etFirstName = etFirstName;
        this.etMiddleName = etMiddleName;
        this.etSurname = etSurname;
        this.outlinedTextFieldName = outlinedTextFieldName;
        this.outlinedTextFieldPatronymic = outlinedTextFieldPatronymic;
        this.outlinedTextFieldSurname = outlinedTextFieldSurname;
        this.tvCharacterError = tvCharacterError;
    }

    /**
     * Returns the scroll view given to the constructor, which is the form's outermost view.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}

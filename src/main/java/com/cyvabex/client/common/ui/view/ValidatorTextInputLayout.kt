/*
 * Wraps a Material text field with a StringValueValidator chosen from a styleable integer. It
 * restyles the box when validation fails. The validate method checks the current text, stores the
 * outcome in isValid and routes errors through setError. Depending on allowEmpty, setError either
 * shows error text or only recolours the box. The resetStyle method restores the default stroke,
 * hint and black text, and clears the error.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.cyvabex.client.R
import com.cyvabex.client.common.utils.StringValueValidator

class ValidatorTextInputLayout(context: Context, attr: AttributeSet?) :
    TextInputLayout(context, attr, 0) {

    lateinit var typeValidator: StringValueValidator

    var isValid = false
    private var allowEmpty = false

    init {
        context.obtainStyledAttributes(attr, R.styleable.ValidatorTextInputLayout)
            .apply {
                try {
                    // Styleable index 1 selects the validator type and defaults to -1 when unset;
                    // index 0 sets allowEmpty and defaults to false.
                    typeValidator = StringValueValidator.ValidatorFactory.create(
                        getInteger(1, -1),
                    )
                    allowEmpty = getBoolean(0, false)
                } finally {
                    recycle()
                }
            }
    }

    // Colors the field for a non-empty error; null or empty input leaves the style unchanged.
    fun setError(error: String?) {
        if (allowEmpty.not() && (error != null && error.isNotEmpty())) {
            isErrorEnabled = true
            super.setError( error )
            val errorColor = ContextCompat.getColor(context, R.color.colorRed)
            editText?.setTextColor(errorColor)
            editText?.setHintTextColor(errorColor)
        } else if (allowEmpty && (error != null && error.isNotEmpty())) {
            val errorColor = ContextCompat.getColor(context, R.color.colorRed)
            editText?.setTextColor(errorColor)
            setBoxStrokeColorStateList(
                ContextCompat.getColorStateList(context, R.color.color_otp_border_error)!!
            )
            defaultHintTextColor =
                ContextCompat.getColorStateList(context, R.color.color_otp_border_error)
        }
    }

    fun resetStyle() {
        setBoxStrokeColorStateList(
            ContextCompat.getColorStateList(context, R.color.colorStroke)!!
        )
        defaultHintTextColor =
            ContextCompat.getColorStateList(context, R.color.colorStroke)
        val black = ContextCompat.getColor(context, R.color.colorBlack)
        editText?.setTextColor(black)
        isErrorEnabled = false
        error = null
    }

    fun validate(): Boolean {
        // A missing EditText or null text yields false without calling the validator.
        isValid = editText?.text?.toString()?.let { text ->
            when (val validateResult = typeValidator.validate(text)) {
                is StringValueValidator.ValidationResult.Valid -> {
                    setError(null as String?)
                    true
                }
                is StringValueValidator.ValidationResult.Error -> {
                    // An Error without errorText still marks the field invalid but leaves its
                    // style untouched.
                    validateResult.errorText?.let { setError(resources.getString(it)) }
                    false
                }
            }
        } ?: false
        return isValid
    }

    fun setTypeValidator(type: Int) {
        typeValidator = StringValueValidator.ValidatorFactory.create(type)
    }

    fun showBlankError() {
        // A single space passes the non-empty check, so the field turns red without a readable
        // message.
        setError(" ")
    }
}

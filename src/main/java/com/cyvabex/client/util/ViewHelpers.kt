package com.cyvabex.client.util

import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.cyvabex.client.R

/**
 * The app's shared view helpers: field text, the biometric prompt, coloured text and the phone field.
 */
object ViewHelpers {

    /** The text in [editText] as a String. */
    @JvmStatic
    fun textOf(editText: EditText): String = editText.text.toString()

    /**
     * The prompt of the biometric sign-in. Its negative button leads to the password instead.
     */
    @JvmStatic
    fun biometricPromptInfo(activity: AppCompatActivity): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setNegativeButtonText(activity.getString(R.string.biometric_prompt_use_password))
            .build()

    /**
     * Shows [text] in [textView] with its first [part] in the colour [color].
     */
    @JvmStatic
    fun showColoredPart(textView: TextView, text: String, part: String?, @ColorRes color: Int) {
        val spannable = SpannableString(text)
        val start = if (part.isNullOrEmpty()) -1 else text.indexOf(part)
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(textView.context, color)),
                start,
                start + part!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannable
    }

    /**
     * Shows the string [textRes] filled with [arg] in [textView], with [arg] in the colour [color].
     */
    @JvmStatic
    fun showColoredArg(textView: TextView, @StringRes textRes: Int, arg: String?, @ColorRes color: Int) =
        showColoredPart(textView, textView.resources.getString(textRes, arg), arg, color)

    /**
     * Keeps the phone field in the form "+380 (50) 123 45 67" while the user types: the "+380 "
     * prefix stays in place and up to nine digits follow it, so the field's digits are the
     * twelve of the "380XXXXXXXXX" number. A typed or pasted leading "380", "80" or "0" is taken
     * as part of that prefix.
     */
    @JvmStatic
    fun formatPhoneInput(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            private var formatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val digits = s.filter { it.isDigit() }.toString()
                val number = when {
                    digits.startsWith("380") -> digits.drop(3)
                    digits.startsWith("80") -> digits.drop(2)
                    else -> digits
                }.removePrefix("0").take(9)
                val formatted = StringBuilder("+380 ")
                number.forEachIndexed { i, digit ->
                    when (i) {
                        0 -> formatted.append('(')
                        2 -> formatted.append(") ")
                        5, 7 -> formatted.append(' ')
                    }
                    formatted.append(digit)
                }
                if (formatted.toString() != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                    Selection.setSelection(s, s.length)
                }
            }
        })
    }
}

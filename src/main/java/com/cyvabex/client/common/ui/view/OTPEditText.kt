/*
 * Four single-character input boxes that together hold a four-digit one-time code. The init block
 * binds the children. It chains a text watcher from each box to the next box and a key listener
 * from each box to the previous one, then applies the UNFILLED look. getOTP joins the four boxes'
 * text in order, and setOTP fills them from a four-character string. setStatus sets the shared
 * look: one border colour for all four boxes, the text colour, the error label's visibility and,
 * for CLEAR, empty boxes.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.R
import com.cyvabex.client.databinding.OtpEditTextBinding
import androidx.viewbinding.ViewBindings

class OTPEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {

    lateinit var binding: OtpEditTextBinding

    init {
        inflate(context, R.layout.layout_otp, this)

        // Looks up a direct child view and fails the way a generated view binding does when it is missing
        fun <T : View> requireChild(id: Int): T {
            val view: T? = ViewBindings.findChildViewById<T>(this, id)
            return view ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
        }

        val etFirst: TextInputEditText = requireChild(R.id.et_first)
        val etFourth: TextInputEditText = requireChild(R.id.et_fourth)
        val etSecond: TextInputEditText = requireChild(R.id.et_second)
        val etThird: TextInputEditText = requireChild(R.id.et_third)
        // Not kept; this call only checks that the container exists.
        requireChild<LinearLayout>(R.id.ll)
        binding = OtpEditTextBinding(
            etFirst,
            etFourth,
            etSecond,
            etThird,
            requireChild(R.id.otf_first),
            requireChild(R.id.otf_fourth),
            requireChild(R.id.otf_second),
            requireChild(R.id.otf_third),
            requireChild(R.id.tv_otp_error)
        )
        // Each box's watcher is given the next box in order; the fourth gets null because no box
        // follows it.
        binding.otfFirst.editText?.addTextChangedListener(
            DigitAdvanceWatcher(
                binding.otfFirst.editText,
                binding.otfSecond.editText
            )
        )
        binding.otfSecond.editText?.addTextChangedListener(
            DigitAdvanceWatcher(
                binding.otfSecond.editText,
                binding.otfThird.editText
            )
        )
        binding.otfThird.editText?.addTextChangedListener(
            DigitAdvanceWatcher(
                binding.otfThird.editText,
                binding.otfFourth.editText
            )
        )
        binding.otfFourth.editText?.addTextChangedListener(
            DigitAdvanceWatcher(
                binding.otfFourth.editText,
                null
            )
        )
        // Key listeners are chained the other way: each is given the previous box, and the first
        // gets null.
        binding.otfFirst.editText?.setOnKeyListener(
            BackspaceFocusListener(
                binding.otfFirst.editText,
                null
            )
        )
        binding.otfSecond.editText?.setOnKeyListener(
            BackspaceFocusListener(
                binding.otfSecond.editText,
                binding.otfFirst.editText
            )
        )
        binding.otfThird.editText?.setOnKeyListener(
            BackspaceFocusListener(
                binding.otfThird.editText,
                binding.otfSecond.editText
            )
        )
        binding.otfFourth.editText?.setOnKeyListener(
            BackspaceFocusListener(
                binding.otfFourth.editText,
                binding.otfThird.editText
            )
        )
        // Starts with grey borders, a hidden error label and black text.
        setStatus(OTPStatus.UNFILLED)
    }

    private fun setBoxStrokeColor(status: OTPStatus) {
        // CLEAR and UNFILLED share the grey border; only ERROR and FILLED change it.
        val borderColor = when (status) {
            OTPStatus.ERROR -> R.color.color_otp_border_error
            OTPStatus.FILLED -> R.color.color_otp_border_orange
            OTPStatus.CLEAR,
            OTPStatus.UNFILLED -> R.color.color_otp_border_grey
        }
        // One state list goes to all four boxes so they always show the same border.
        val stateList = ContextCompat.getColorStateList(context, borderColor)!!
        binding.otfFirst.setBoxStrokeColorStateList(stateList)
        binding.otfSecond.setBoxStrokeColorStateList(stateList)
        binding.otfThird.setBoxStrokeColorStateList(stateList)
        binding.otfFourth.setBoxStrokeColorStateList(stateList)
    }

    private fun setTextColor(color: Int) {
        binding.etFirst.setTextColor(color)
        binding.etSecond.setTextColor(color)
        binding.etThird.setTextColor(color)
        binding.etFourth.setTextColor(color)
    }

    fun getOTP(): String {
        val first = textOf(binding.otfFirst.editText)
        val second = textOf(binding.otfSecond.editText)
        val third = textOf(binding.otfThird.editText)
        val fourth = textOf(binding.otfFourth.editText)
        // No separators are added: boxes holding 1, 2, 3 and 4 give "1234", and empty boxes add
        // nothing, so a partly filled code is shorter than four characters.
        return "$first$second$third$fourth"
    }

    fun setOTP(otp: String?) {
        // Null or any other length is ignored and leaves the boxes untouched. Setting text here
        // also triggers the watchers added in init.
        if (otp != null && otp.length == 4) {
            binding.etFirst.setText(otp[0].toString())
            binding.etSecond.setText(otp[1].toString())
            binding.etThird.setText(otp[2].toString())
            binding.etFourth.setText(otp[3].toString())
        }
    }

    fun setStatus(otpStatus: OTPStatus) {
        // The border colour is applied for every status before the per-status text and label
        // changes.
        setBoxStrokeColor(otpStatus)
        when (otpStatus) {
            OTPStatus.CLEAR -> {
                binding.tvOtpError.visibility = View.INVISIBLE
                binding.tvOtpError.visibility = View.INVISIBLE
                setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
                // Only CLEAR empties the boxes, and each clear fires that box's text watcher.
                binding.etFirst.text?.clear()
                binding.etSecond.text?.clear()
                binding.etThird.text?.clear()
                binding.etFourth.text?.clear()
            }

            // ERROR keeps the entered digits but turns them red and shows the label.
            OTPStatus.ERROR -> {
                binding.tvOtpError.visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            }

            else -> {
                // UNFILLED and FILLED hide the label with INVISIBLE, so its space stays reserved,
                // and use black text.
                binding.tvOtpError.visibility = View.INVISIBLE
                setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            }
        }
    }

    enum class OTPStatus {
        UNFILLED,
        FILLED,
        ERROR,
        CLEAR
    }

    companion object {
        fun textOf(text: EditText?): String {
            return text?.text.toString()
        }
    }
}

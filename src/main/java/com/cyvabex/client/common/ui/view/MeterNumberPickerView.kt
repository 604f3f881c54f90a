/*
 * Shows a meter reading as eight single-digit wheel pickers and converts between those digits and
 * a Double. The styled attribute read in init decides whether the last two pickers form a
 * fractional part. inflate() then binds the children, applies that mode and sets up the pickers,
 * and every other method depends on it having run. getMeterValue and setMeterValue share one fixed
 * layout: six whole digits followed by two fractional digits. setError turns the digits and dot
 * red and shows the message, and any picker change undoes that through clearError.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyvabex.client.R
import com.shawnlin.numberpicker.NumberPicker
import com.cyvabex.client.databinding.MeterNumberPickerBinding
import androidx.viewbinding.ViewBindings
import java.util.Locale

class MeterNumberPickerView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr, 0) {

    /**
     * Starts from the attribute and changes only through setDotMode. Only DOT makes getMeterValue
     * read the last two pickers.
     */
    var dotMode = DotMode.NONE
        private set

    private val hasDot: Boolean
    lateinit var binding: MeterNumberPickerBinding

    init {
        val ta: TypedArray = context.obtainStyledAttributes(attr, R.styleable.MeterNumberPickerView)
        try {
            // Reads index 0 of the MeterNumberPickerView styleable. A missing attribute gives
            // false, which means no fractional part.
            hasDot = ta.getBoolean(0, false)
        } finally {
            // Inflation runs after the attribute is read, and the TypedArray is recycled
            // afterwards.
            inflate()
            ta.recycle()
        }
    }

    private fun inflate() {
        View.inflate(context, R.layout.layout_meter_number_picker, this)

        // Looks up a direct child view and fails the way a generated view binding does when it is missing
        fun <T : View> requireChild(id: Int): T {
            val view: T? = ViewBindings.findChildViewById<T>(this, id)
            return view ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
        }

        // The result is not kept; the call only makes inflation fail early if this container is
        // absent.
        requireChild<LinearLayout>(R.id.ll_meter)
        binding = MeterNumberPickerBinding(
            requireChild(R.id.ll_meter_double),
            requireChild(R.id.ll_meter_error),
            requireChild(R.id.np_eighth),
            requireChild(R.id.np_fifth),
            requireChild(R.id.np_first),
            requireChild(R.id.np_fourth),
            requireChild(R.id.np_second),
            requireChild(R.id.np_seventh),
            requireChild(R.id.np_sixth),
            requireChild(R.id.np_third),
            requireChild(R.id.tv_dot),
            requireChild(R.id.tv_meter_error)
        )
        dotMode = when (hasDot) {
            true -> DotMode.DOT
            false -> DotMode.NONE
        }
        // Repeats the mode assignment and also shows or hides the fractional-digit row to match
        // it.
        setDotMode(hasDot)
        // Order matters: index 0 is the most significant digit and index 7 the last fractional
        // digit, which both value methods assume.
        numberPickersList = arrayListOf(
            binding.npFirst,
            binding.npSecond,
            binding.npThird,
            binding.npFourth,
            binding.npFifth,
            binding.npSixth,
            binding.npSeventh,
            binding.npEighth,
        )
        numberPickersList.forEach { np ->
            np.minValue = 0
            np.maxValue = 9
            np.value = 0
            // Any change to a digit clears a displayed error.
            np.setOnValueChangedListener { _, _, _ -> clearError(this) }
        }
    }

    private lateinit var numberPickersList: ArrayList<NumberPicker>

    /**
     * true paints every digit red; false restores the stroke colour for unselected digits and
     * black for the selected one, and invalidate redraws with the new colours.
     */
    private fun setTextErrorColor(set: Boolean) {
        numberPickersList.forEach {
            it.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (set) R.color.colorRed else R.color.colorStroke
                )
            )
            it.setSelectedTextColor(
                ContextCompat.getColor(
                    context,
                    if (set) R.color.colorRed else R.color.colorBlack
                )
            )
            it.invalidate()
        }
    }

    fun setDotMode(hasDot: Boolean) {
        if (hasDot) {
            dotMode = DotMode.DOT
            binding.llMeterDouble.visibility = View.VISIBLE
        } else if (!hasDot) {
            dotMode = DotMode.NONE
            binding.llMeterDouble.visibility = View.GONE
        }
    }

    fun setError(error: String) {
        binding.tvMeterError.text = error
        binding.tvDot.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        binding.llMeterError.visibility = View.VISIBLE
        setTextErrorColor(true)
    }

    fun getMeterValue(): Double {
        val str = when (dotMode) {
            // Example: pickers 0,0,1,2,3,4,5,6 join to "00123456", the dot goes in after six
            // digits to give "001234.56", and the result is 1234.56.
            DotMode.DOT -> numberPickersList
                .joinToString("") { np -> np.value.toString() }
                .let { StringBuilder(it).also { sb -> sb.insert(6, '.') }.toString() }
            // Only the first six pickers are read, so the same pickers give "001234" and 1234.0.
            DotMode.NONE -> numberPickersList
                .joinToString("") { np -> np.value.toString() }
                .let { StringBuilder(it).substring(0, 6) }
        }
        return str.toDouble()
    }

    fun setMeterValue(value: Double) {
        // Zeroing first makes leading pickers not covered by the new value read as 0.
        numberPickersList.forEach { np -> np.value = 0 }
        val strValue = String.format(Locale.US, "%.2f", value)
        val dot = strValue.substringAfter('.')
        // A nonzero fraction switches the dot row on; a whole number leaves the current mode as it
        // is.
        if (dot.toDouble() > 0.0) setDotMode(true)
        // Two fraction digits: 123.5 becomes "123.50", and then "12350" once the dot is removed.
        val cleanValue = strValue.replace(".", "").trim()
        val sequence = cleanValue.length

        // Values needing more than eight digits, such as 1234567 ("123456700"), leave every picker
        // at zero.
        if (sequence <= numberPickersList.size) {
            for (i in 1..sequence) {
                val value = (cleanValue[i - 1].toString()).toInt()
                // Digits are right-aligned so the last two land in the fractional pickers: "12350"
                // has length 5, so i = 1 goes to index 7 - 4 = 3 and the final 0 to index 7.
                val index = numberPickersList.lastIndex - (sequence - i)
                numberPickersList[index].value = value
            }
        }
    }

    enum class DotMode {
        DOT,
        NONE
    }

    companion object {

        /**
         * INVISIBLE keeps the error row's space so the layout does not shift.
         */
        fun clearError(meter: MeterNumberPickerView) = with(meter) {
            binding.llMeterError.visibility = View.INVISIBLE
            binding.tvDot.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            setTextErrorColor(false)
        }
    }
}

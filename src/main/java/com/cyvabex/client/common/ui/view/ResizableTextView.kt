/*
 * A text view that holds a line limit, 25 by default, and a label string loaded at construction
 * from the application-wide resources.
 */
package com.cyvabex.client.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cyvabex.client.App
import com.cyvabex.client.R

class ResizableTextView(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr, 0) {

    var maxLine: Int = 25
    var expandText: String

    init {
        expandText = App.instance.resources.getString(R.string.read_more)
    }
}

/*
 * Reaches the sheet container through the dialog's design_bottom_sheet view and switches its
 * BottomSheetBehavior to the expanded state from the show callback.
 */
package com.cyvabex.client.ui.writefeedback

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvabex.client.R

// Expands the bottom sheet fully once the dialog is shown
class BottomSheetExpandListener(private val dialog: Dialog) : DialogInterface.OnShowListener {

    /**
     * Lets a BottomSheetDialog be passed directly; only findViewById is used, so it is kept as a
     * plain Dialog.
     */
    constructor(dialog: BottomSheetDialog) : this(dialog as Dialog)

    override fun onShow(shownDialog: DialogInterface?) {
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

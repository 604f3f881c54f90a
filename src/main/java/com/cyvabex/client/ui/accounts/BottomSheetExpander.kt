/*
 * Makes a bottom sheet dialog open fully expanded when it is shown. It finds the sheet container
 * by the Material design_bottom_sheet id and changes its behavior state; if no FrameLayout has
 * that id, nothing happens.
 */
package com.cyvabex.client.ui.accounts

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvabex.client.R

/**
 * Раскрывает нижнюю панель диалога при его показе.
 */
class BottomSheetExpander(
    dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {

    private val dialog: Dialog = dialog

    /**
     * The di argument is ignored, and the dialog given to the constructor is searched instead.
     */
    override fun onShow(di: DialogInterface?) {
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                // 3 — развёрнутое состояние
                setState(3)
            }
        }
    }
}

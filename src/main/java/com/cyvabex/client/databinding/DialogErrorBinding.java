/*
 * Holds the error dialog's views: a title, a description, an icon, a close icon, a main button,
 * and an action row with its own text. The public constructor only stores them, and getRoot
 * returns the ConstraintLayout root.
 */
package com.cyvabex.client.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/dialog_error.
 */
public final class DialogErrorBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button bError;
    public final ImageView icError;
    public final ImageView ivErrorDialogClose;
    public final LinearLayout llErrorAction;
    public final TextView tvErrorAction;
    public final TextView tvErrorDescription;
    public final TextView tvErrorTitle;

    /**
     * Three TextView and two ImageView parameters sit next to each other, so the argument order is
     * the only thing that ties each view to its field. No value is checked for null.
     */
    public DialogErrorBinding(ConstraintLayout rootView, Button bError, ImageView icError, ImageView ivErrorDialogClose,
            LinearLayout llErrorAction, TextView tvErrorAction, TextView tvErrorDescription, TextView tvErrorTitle) {
        this.rootView = rootView;
        this.bError = bError;
        this.icError = icError;
        this.ivErrorDialogClose = ivErrorDialogClose;
        this.llErrorAction = llErrorAction;
        this.tvErrorAction = tvErrorAction;
        this.tvErrorDescription = tvErrorDescription;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

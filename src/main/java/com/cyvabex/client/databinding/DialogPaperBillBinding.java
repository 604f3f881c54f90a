package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/dialog_paper_bill: the three views PaperBillDialogFragment keeps (it looks
 * them up itself and checks ic_tree and tv_title only for presence).
 */
public final class DialogPaperBillBinding implements ViewBinding {
    public final Button bNext;
    public final ImageView ivDialogClose;
    public final TextView tvGiveUpInfo;

    public DialogPaperBillBinding(Button bNext, ImageView ivDialogClose, TextView tvGiveUpInfo) {
        this.bNext = bNext;
        this.ivDialogClose = ivDialogClose;
        this.tvGiveUpInfo = tvGiveUpInfo;
    }

    /** The layout's root: the topmost view above the Next button. */
    @Override
    @NonNull
    public View getRoot() {
        View view = bNext;
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}

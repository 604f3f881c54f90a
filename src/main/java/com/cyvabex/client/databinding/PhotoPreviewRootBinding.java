/*
 * Wraps the views of the photo preview layout so callers reach them as typed fields instead of
 * repeated lookups. inflate builds the view tree from the layout and hands it to bind. bind finds
 * each required child by id and fails on the first one absent, and only after all five are found
 * does it call the private constructor, so every field of a built binding is non-null. getRoot
 * returns the FrameLayout the tree was bound from.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_photo_preview_root.
 */
public final class PhotoPreviewRootBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout rootDataLayout;
    @NonNull
    public final FrameLayout progressIndicationLayout;
    @NonNull
    public final Button bSendPhoto;
    @NonNull
    public final TextView tvRetakePhoto;
    @NonNull
    public final ImageView ivPhoto;

    /**
     * Private, so bind is the only way to get a binding and its checks always run first.
     */
    private PhotoPreviewRootBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout rootDataLayout, @NonNull FrameLayout progressIndicationLayout, @NonNull Button bSendPhoto, @NonNull TextView tvRetakePhoto, @NonNull ImageView ivPhoto) {
        this.rootView = rootView;
        this.rootDataLayout = rootDataLayout;
        this.progressIndicationLayout = progressIndicationLayout;
        this.bSendPhoto = bSendPhoto;
        this.tvRetakePhoto = tvRetakePhoto;
        this.ivPhoto = ivPhoto;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPreviewRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the inflater returns the layout's own root rather
        // than the parent; the view is added by hand below, and a null parent matters only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo_preview_root, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PhotoPreviewRootBinding bind(@NonNull View rootView) {
        LinearLayout rootDataLayout = ViewBindings.findChildViewById(rootView, R.id.ll_root_data);
        if (rootDataLayout == null) throw missing(rootView, R.id.ll_root_data);
        FrameLayout progressIndicationLayout = ViewBindings.findChildViewById(rootView, R.id.fl_progress_indication);
        if (progressIndicationLayout == null) throw missing(rootView, R.id.fl_progress_indication);
        Button bSendPhoto = ViewBindings.findChildViewById(rootView, R.id.b_send_photo);
        if (bSendPhoto == null) throw missing(rootView, R.id.b_send_photo);
        TextView tvRetakePhoto = ViewBindings.findChildViewById(rootView, R.id.tv_retake_photo);
        if (tvRetakePhoto == null) throw missing(rootView, R.id.tv_retake_photo);
        ImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
        if (ivPhoto == null) throw missing(rootView, R.id.iv_photo);
        // The root must itself be a FrameLayout, or this cast throws ClassCastException even after
        // all five lookups have passed.
        return new PhotoPreviewRootBinding((FrameLayout) rootView, rootDataLayout, progressIndicationLayout, bSendPhoto, tvRetakePhoto, ivPhoto);
    }

    /**
     * Builds the exception rather than throwing it, so each check in bind reads as throw
     * missing(...), and the message names the id's resource entry, for example the one for
     * b_send_photo.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Holds the camera screen's root layout with its flash and shutter image views and the CameraX
 * preview surface as fields; getRoot returns the layout those views sit in.
 */
package com.cyvabex.client.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_camera_root; CameraRootFragment looks its views up and builds it.
 */
public final class FragmentCameraRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivFlash;
    @NonNull
    public final ImageView ivTakePhoto;
    @NonNull
    public final PreviewView pvCamera;

    public FragmentCameraRootBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlash, @NonNull ImageView ivTakePhoto, @NonNull PreviewView pvCamera) {
        this.rootView = rootView;
        this.ivFlash = ivFlash;
        this.ivTakePhoto = ivTakePhoto;
        this.pvCamera = pvCamera;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the photo layout to typed view fields. inflate turns the layout resource into a view tree
 * and hands its root to bind, which looks each child up by ID and builds the immutable binding.
 * Two views are required and make bind throw when absent. The caption text and camera icon are
 * optional and may stay null, so callers must null-check them.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_indication_photo_root.
 */
public final class FragmentIndicationPhotoRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button takePhotoButton;
    @NonNull
    public final View clHowToTakePhoto;
    /**
     * Null when the layout in use has no tv_caption; the same holds for cameraIcon.
     */
    @Nullable
    public final TextView captionText;
    @Nullable
    public final ImageView cameraIcon;

    private FragmentIndicationPhotoRootBinding(@NonNull ConstraintLayout rootView, @NonNull Button takePhotoButton, @NonNull View clHowToTakePhoto, @Nullable TextView captionText, @Nullable ImageView cameraIcon) {
        this.rootView = rootView;
        this.takePhotoButton = takePhotoButton;
        this.clHowToTakePhoto = clHowToTakePhoto;
        this.captionText = captionText;
        this.cameraIcon = cameraIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndicationPhotoRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params, yet returns the
        // layout's own root rather than the parent, which bind needs to cast.
        View root = inflater.inflate(R.layout.fragment_indication_photo_root, parent, false);
        // Precondition: parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentIndicationPhotoRootBinding bind(@NonNull View rootView) {
        Button takePhotoButton = ViewBindings.findChildViewById(rootView, R.id.b_take_photo);
        if (takePhotoButton == null) throw missing(rootView, R.id.b_take_photo);
        View clHowToTakePhoto = ViewBindings.findChildViewById(rootView, R.id.cl_how_to_take_photo);
        if (clHowToTakePhoto == null) throw missing(rootView, R.id.cl_how_to_take_photo);
        TextView captionText = ViewBindings.findChildViewById(rootView, R.id.tv_caption);
        ImageView cameraIcon = ViewBindings.findChildViewById(rootView, R.id.iv_camera);
        // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
        // with ClassCastException.
        return new FragmentIndicationPhotoRootBinding((ConstraintLayout) rootView, takePhotoButton, clHowToTakePhoto, captionText, cameraIcon);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

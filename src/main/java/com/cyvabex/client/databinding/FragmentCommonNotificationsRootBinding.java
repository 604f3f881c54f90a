/*
 * Binds a screen whose FrameLayout root holds one RecyclerView for a notification list. inflate
 * creates the tree and passes it to bind, which finds rv_common_notifications, throws if it is
 * absent, and only then builds the binding.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;

/**
 * View binding of layout/fragment_common_notifications_root.
 */
public final class FragmentCommonNotificationsRootBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvCommonNotifications;

    public FragmentCommonNotificationsRootBinding(FrameLayout rootView, RecyclerView rvCommonNotifications) {
        this.rootView = rootView;
        this.rvCommonNotifications = rvCommonNotifications;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonNotificationsRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonNotificationsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, so the returned view is the FrameLayout root
        // itself. With attachToParent true, parent must be non-null because addView runs on it.
        View root = inflater.inflate(R.layout.fragment_common_notifications_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonNotificationsRootBinding bind(@NonNull View rootView) {
        // The list is found even when hidden, since the lookup goes by id and not by visibility.
        // An id present on a view that is not a RecyclerView fails here with ClassCastException.
        RecyclerView rvCommonNotifications = ViewBindings.findChildViewById(rootView, R.id.rv_common_notifications);
        if (rvCommonNotifications == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_common_notifications));
        }
        return new FragmentCommonNotificationsRootBinding((FrameLayout) rootView, rvCommonNotifications);
    }
}

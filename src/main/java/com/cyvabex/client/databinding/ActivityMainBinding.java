/*
 * Connects the main activity layout's views to fields. inflate builds the view tree from
 * R.layout.activity_main and passes it to bind. bind casts the root to a FrameLayout, looks up
 * each child by id and gives them all to the private constructor, which stores them. Callers then
 * use these fields to reach the toolbar, avatar, bottom navigation and the loading, offline and
 * overlay frames, and getRoot returns the cast root.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvabex.client.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of layout/activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final BottomNavigationView bottomNavigation;
    public final ImageView ivAvatar;
    public final FrameLayout loadingLayout;
    public final FrameLayout offlineLayout;
    public final FrameLayout overlayLayout;
    public final RelativeLayout relativeLayout;
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(FrameLayout rootView, BottomNavigationView bottomNavigation, ImageView ivAvatar,
            FrameLayout loadingLayout, FrameLayout offlineLayout, FrameLayout overlayLayout,
            RelativeLayout relativeLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.ivAvatar = ivAvatar;
        this.loadingLayout = loadingLayout;
        this.offlineLayout = offlineLayout;
        this.overlayLayout = overlayLayout;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the root carries no container
     * layout params and the caller has to place it in a window or view itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * A lookup that finds no view under rootView gives null, and that null is stored in the field
     * as is. A root that is not a FrameLayout, or a found view of another type than its field,
     * fails with a ClassCastException.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bottom_navigation),
                ViewBindings.findChildViewById(rootView, R.id.iv_avatar),
                ViewBindings.findChildViewById(rootView, R.id.loading_layout),
                ViewBindings.findChildViewById(rootView, R.id.offline_layout),
                ViewBindings.findChildViewById(rootView, R.id.overlay_layout),
                ViewBindings.findChildViewById(rootView, R.id.relative_layout),
                ViewBindings.findChildViewById(rootView, R.id.toolbar));
    }
}

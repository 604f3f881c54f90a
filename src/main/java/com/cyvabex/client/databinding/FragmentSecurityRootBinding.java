/*
 * Wraps the inflated security screen, whose root must be a LinearLayout, and exposes its button,
 * two text inputs with their ValidatorTextInputLayout wrappers, and two text views as final
 * fields. Callers can call inflate, which builds the view tree and passes it to bind, or they can
 * call bind directly on a tree they already have. bind finds all seven child views before it calls
 * the private constructor, so an instance exists only when every view was found. The fields never
 * change after construction.
 */
package com.cyvabex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyvabex.client.R;
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout/fragment_security_root.
 */
public final class FragmentSecurityRootBinding implements ViewBinding {
    /**
     * The layout's outermost view. It is the same object bind received, cast to LinearLayout, and
     * getRoot returns it.
     */
    private final LinearLayout rootView;
    public final Button bNext;
    public final TextInputEditText etSecurityEmail;
    public final TextInputEditText etSecurityPhone;
    public final ValidatorTextInputLayout otfEmail;
    public final ValidatorTextInputLayout otfPhone;
    public final TextView tvSecurityTitle;
    public final TextView tvSeeRequirements;

    /**
     * Private, so bind is the only way to build an instance, and its null checks cannot be
     * skipped.
     */
    private FragmentSecurityRootBinding(LinearLayout rootView, Button bNext, TextInputEditText etSecurityEmail, TextInputEditText etSecurityPhone, ValidatorTextInputLayout otfEmail, ValidatorTextInputLayout otfPhone, TextView tvSecurityTitle, TextView tvSeeRequirements) {
        this.rootView = rootView;
        this.bNext = bNext;
        this.etSecurityEmail = etSecurityEmail;
        this.etSecurityPhone = etSecurityPhone;
        this.otfEmail = otfEmail;
        this.otfPhone = otfPhone;
        this.tvSecurityTitle = tvSecurityTitle;
        this.tvSeeRequirements = tvSeeRequirements;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so that the inflater returns the layout's own root rather
     * than parent, which is the view bind needs, while parent still supplies layout params. When
     * attachToParent is true the root is added by hand, so parent must be non-null in that case.
     */
    public static FragmentSecurityRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_security_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view below rootView by id, in field order, and throws a
     * NullPointerException naming the resource of the first missing id. For example, a layout
     * without b_next fails at the first check, and no later id is searched.
     */
    public static FragmentSecurityRootBinding bind(View rootView) {
        Button bNext = ViewBindings.findChildViewById(rootView, R.id.b_next);
        if (bNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.b_next));
        }
        TextInputEditText etSecurityEmail = ViewBindings.findChildViewById(rootView, R.id.et_security_email);
        if (etSecurityEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_security_email));
        }
        TextInputEditText etSecurityPhone = ViewBindings.findChildViewById(rootView, R.id.et_security_phone);
        if (etSecurityPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_security_phone));
        }
        ValidatorTextInputLayout otfEmail = ViewBindings.findChildViewById(rootView, R.id.otf_email);
        if (otfEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otf_email));
        }
        ValidatorTextInputLayout otfPhone = ViewBindings.findChildViewById(rootView, R.id.otf_phone);
        if (otfPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otf_phone));
        }
        TextView tvSecurityTitle = ViewBindings.findChildViewById(rootView, R.id.tv_security_title);
        if (tvSecurityTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_security_title));
        }
        TextView tvSeeRequirements = ViewBindings.findChildViewById(rootView, R.id.tvSeeRequirements);
        if (tvSeeRequirements == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSeeRequirements));
        }
        // The cast throws ClassCastException if rootView is not a LinearLayout, and that can only
        // happen after all seven lookups have succeeded.
        return new FragmentSecurityRootBinding((LinearLayout) rootView, bNext, etSecurityEmail, etSecurityPhone, otfEmail, otfPhone, tvSecurityTitle, tvSeeRequirements);
    }
}

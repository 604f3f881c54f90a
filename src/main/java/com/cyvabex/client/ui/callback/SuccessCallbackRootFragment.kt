/*
 * Inflates a layout by hand and builds its view binding only after confirming that four required
 * children exist. onCreateView checks them in a fixed order and records each ID before its lookup,
 * so a failure can report the first missing view by resource name. onViewCreated relies on the
 * binding assigned in onCreateView and attaches a ClickDispatcher to the continue button.
 */
package com.cyvabex.client.ui.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.ClickDispatcher
import com.cyvabex.client.databinding.FragmentSuccessCallbackRootBinding

class SuccessCallbackRootFragment : Fragment(R.layout.fragment_success_callback_root) {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSuccessCallbackRootBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_success_callback_root, container, false)
        // missingId moves ahead before each lookup, so when a check fails it holds the ID not
        // found; if the image is absent it is R.id.imageView5.
        var missingId = R.id.b_continue
        val continueButton = ViewBindings.findChildViewById<Button>(view, R.id.b_continue)
        if (continueButton != null) {
            missingId = R.id.imageView5
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView5) != null) {
                missingId = R.id.tv_successful_callback
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_successful_callback) != null) {
                    missingId = R.id.tv_successful_callback_description
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_successful_callback_description) != null) {
                        // A root of another type fails here with ClassCastException. Only the
                        // button is passed to the binding, and the other three views are checked
                        // but not kept.
                        val layout = view as ConstraintLayout
                        binding = FragmentSuccessCallbackRootBinding(layout, continueButton)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message names the resource, e.g. "Missing required view with ID: " followed by its
        // package-qualified name.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bContinue.setOnClickListener(ClickDispatcher(this, 2))
    }

    companion object {
        const val DEFAULT = 0
    }

}

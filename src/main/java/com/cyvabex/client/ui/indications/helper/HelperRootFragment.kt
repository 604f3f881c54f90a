/*
 * Builds the helper screen by inflating its layout by hand, checking that the four required child
 * views exist and wrapping them in a binding, then fills in the texts once the view exists.
 * onCreateView must run before onViewCreated, because onViewCreated reads the lateinit binding and
 * would throw if it were unset. onViewCreated hides the host's bottom bar, sets the toolbar title
 * and the helper texts, and attaches a click listener to the confirm button. The host activity
 * must be MainActivity, or the casts in onViewCreated fail.
 */
package com.cyvabex.client.ui.indications.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvabex.client.databinding.HelperRootBinding
import com.google.android.material.appbar.MaterialToolbar
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.ui.MainActivity
import androidx.viewbinding.ViewBindings

class HelperRootFragment : Fragment(R.layout.fragment_helper_root) {

    lateinit var binding: HelperRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_helper_root, container, false)
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // names the absent view; for example, a missing image leaves it at R.id.iv_helper.
        var missingId = R.id.b_helper_got_it
        val gotItButton = ViewBindings.findChildViewById<View>(view, R.id.b_helper_got_it) as Button?
        if (gotItButton != null) {
            missingId = R.id.iv_helper
            val helperImage = ViewBindings.findChildViewById<View>(view, R.id.iv_helper) as ImageView?
            if (helperImage != null) {
                missingId = R.id.tv_helper_description
                val descriptionView = ViewBindings.findChildViewById<View>(view, R.id.tv_helper_description) as TextView?
                if (descriptionView != null) {
                    missingId = R.id.tv_helper_title
                    val titleView = ViewBindings.findChildViewById<View>(view, R.id.tv_helper_title) as TextView?
                    if (titleView != null) {
                        // The root of fragment_helper_root must be a RelativeLayout, or this cast
                        // throws ClassCastException.
                        val layout = view as RelativeLayout
                        // The last argument selects the layout kind of the shared binding holder
                        binding = HelperRootBinding(layout, gotItButton, helperImage, descriptionView, titleView, 2)
                        return layout
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivity).setBottomBarVisible(false)

        ((requireActivity() as MainActivity).binding.toolbar as MaterialToolbar)
            .setTitle(resources.getString(R.string.helper))

        (binding.tvHelperTitle as TextView).text = resources
            .getString(R.string.how_to_make_photo)
        (binding.tvHelperDescription as TextView).text = resources
            .getString(R.string.how_to_make_photo_description)
        (binding.bHelperGotIt as Button).setOnClickListener(SharedClickListener(this, 9))
    }
}

/*
 * Shows a thank-you screen after feedback, building its view binding by hand and wiring one
 * button. onCreateView inflates the layout, checks that four child views exist and stores them in
 * binding. initViews then reads the app_rate float from the arguments and attaches the click
 * handler, so binding must be assigned first. A click on b_got_it is handed to SharedClickListener
 * with this fragment, and closeScreen steps back through navigateBack.
 */
package com.cyvabex.client.ui.thanksForFeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.cyvabex.client.R
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.databinding.FragmentThanksForFeedbackBinding
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBindings

/**
 * Класс, являющий фрагментом с сообщением "Спасибо за отзыв"
 */
class ThanksForFeedbackFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_thanks_for_feedback) {

    override val viewModel: ThanksForFeedbackViewModel by viewModels()

    /**
     * Same instance as viewModel, so global errors go through the screen's own view model.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    override fun initViews() {
        // Null only when the fragment has no arguments; a bundle without app_rate gives 0f from
        // getFloat.
        rate = arguments?.getFloat("app_rate")
        // binding is lateinit, so this throws UninitializedPropertyAccessException if onCreateView
        // has not assigned it yet.
        binding.bGotIt.setOnClickListener(::onClick)
    }

    private fun onClick(v: View) {
        when (v.id) {
            R.id.b_got_it -> {
                // The click is passed on unchanged with this fragment and 16; clicks with any
                // other id do nothing.
                SharedClickListener(this, 16).onClick(v)
            }
        }
    }

    var rate: Float? = null
    lateinit var binding: FragmentThanksForFeedbackBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_thanks_for_feedback, container, false)
        //Тут созданный фрагмент будет связываться с XML разметкой.
        var missingId = R.id.b_got_it
        val gotIt: Button? = ViewBindings.findChildViewById<Button>(root, R.id.b_got_it)
        if (gotIt != null) {
            missingId = R.id.iv
            val icon: ImageView? = ViewBindings.findChildViewById<ImageView>(root, R.id.iv)
            if (icon != null) {
                missingId = R.id.tv_thanks_explain
                val explain: TextView? = ViewBindings.findChildViewById<TextView>(root, R.id.tv_thanks_explain)
                if (explain != null) {
                    missingId = R.id.tv_thanks_title
                    val title: TextView? = ViewBindings.findChildViewById<TextView>(root, R.id.tv_thanks_title)
                    if (title != null) {
                        // A layout root that is not a ConstraintLayout throws ClassCastException
                        // here instead of the NullPointerException below.
                        val layout = root as ConstraintLayout
                        binding = FragmentThanksForFeedbackBinding(layout, gotIt, icon, explain, title)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
        )
    }

    /**
     * Leaves the thanks screen.
     */
    fun closeScreen() {
        navigateBack()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

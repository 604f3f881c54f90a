/*
 * Handles two option toggles by mode. CHECK_TOGGLE_MODE launches the view model's account-binding
 * check. Any other mode expands or collapses the explanation text and swaps the arrow icon to
 * match.
 */
package com.cyvabex.client.ui.options

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.viewModelScope
import com.cyvabex.client.R
import kotlinx.coroutines.launch

class OptionsToggleClickListener(
    private val fragment: OptionsRootFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            CHECK_TOGGLE_MODE  -> {
                fragment.viewModel.run {
                    // Launching in viewModelScope with the view model's exceptionHandler ties the
                    // check to the view model's lifetime. A thrown exception goes to that handler
                    // instead of escaping the click.
                    viewModelScope.launch(exceptionHandler) {
                        checkIsAccountBindToUser()
                    }
                }
            }
            else -> {
                val myDrawable: Drawable
                // The current visibility is the only toggle state: GONE shows the text with an up
                // arrow, and anything else hides it and shows a down arrow.
                if (fragment.binding.tvInformationMayNotBeCorrectExplain.visibility == View.GONE) {
                    myDrawable = fragment.resources.getDrawable(R.drawable.ic_arr_up)
                    fragment.binding.tvInformationMayNotBeCorrectExplain.visibility = View.VISIBLE
                } else {
                    myDrawable = fragment.resources.getDrawable(R.drawable.ic_arr_down)
                    fragment.binding.tvInformationMayNotBeCorrectExplain.visibility = View.GONE
                }
                fragment.binding.ivArrow.background = myDrawable
            }
        }
    }

    companion object {
        const val CHECK_TOGGLE_MODE = 0
        const val EXPAND_MODE = 1
    }
}

package com.cyvabex.client.ui.remove

import android.view.View

class RemoveRootClickListener(private val fragment: RemoveRootFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Any code other than ON_REMOVE navigates back.
        when (action) {
            ON_REMOVE -> {
                with(fragment) {
                    // data is read when the click happens, not when the listener is built.
                    viewModel.removePersonalAccountFromProfile(data)
                }
            }
            else -> fragment.navigateBack()
        }
    }

    internal companion object {
        const val ON_REMOVE = 0
    }
}

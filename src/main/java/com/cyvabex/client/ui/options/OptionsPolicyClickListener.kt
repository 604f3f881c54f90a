/*
 * Handles a click on a policy or account item. REMOVE_ACCOUNT_MODE calls the fragment's
 * openRemoveFromAccount, and any other mode, POLICY_MODE included, opens the policy web page
 * through an ACTION_VIEW intent.
 */
package com.cyvabex.client.ui.options

import android.content.Intent
import android.net.Uri
import android.view.View

class OptionsPolicyClickListener(
    private val fragment: OptionsRootFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            REMOVE_ACCOUNT_MODE -> {
                fragment.openRemoveFromAccount()
            }
            else -> {
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/ua/android-app-policy"))
                )
            }
        }
    }

    companion object {
        const val REMOVE_ACCOUNT_MODE = 0
        const val POLICY_MODE = 1
    }
}

/*
 * Moves the pager one page back on click.
 */
package com.cyvabex.client.ui.payments

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PreviousPageListener(private val position: Int, private val viewPager: ViewPager2) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A stored position of 0 blocks the move.
        if (position > 0) viewPager.currentItem = viewPager.currentItem - 1
    }
}

/*
 * Moves the pager one page forward on click.
 */
package com.cyvabex.client.ui.payments

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class NextPageListener(
    private val pageCount: Int,
    private val adapter: GatewayAdapter,
    private val viewPager: ViewPager2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The move happens only while pageCount is below Int.MAX_VALUE - 1.
        if (pageCount < Int.MAX_VALUE - 1) viewPager.currentItem = viewPager.currentItem + 1
    }
}

/*
 * Each time a ViewPager2 page is selected, tells the root fragment's pager adapter that its whole
 * data set changed.
 */
package com.cyvabex.client.ui.indications.standardindication

import androidx.viewpager2.widget.ViewPager2

class StandardIndicationPageChangeListener(
    val fragment: StandardIndicationRootFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.indicationsPagerAdapter.notifyDataSetChanged()
    }

}

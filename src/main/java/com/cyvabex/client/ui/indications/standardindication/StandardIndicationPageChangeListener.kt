package com.cyvabex.client.ui.indications.standardindication

import androidx.viewpager2.widget.ViewPager2

class StandardIndicationPageChangeListener(
    val fragment: StandardIndicationRootFragment
) : ViewPager2.e_2() {
    /**
     * Each call refreshes every page of the adapter, whatever the position.
     */
    override fun c(position: Int) {
        fragment.indicationsPagerAdapter.notifyDataSetChanged()
    }

}

/*
 * Forwards the compound button's checked state to the fragment's npMeter binding view through
 * setDotMode.
 */
package com.cyvabex.client.ui.indications.viewpager.fragment

import android.widget.CompoundButton

class DotModeListener(val fragment: IndicationNumberPickerPageRootFragment)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.binding.npMeter.setDotMode(isChecked)
    }
}

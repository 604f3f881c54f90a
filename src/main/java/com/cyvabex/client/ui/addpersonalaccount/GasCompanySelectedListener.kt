package com.cyvabex.client.ui.addpersonalaccount

import android.view.View
import android.widget.AdapterView
import java.util.ArrayList

class GasCompanySelectedListener(
    private val fragment: AddPersonalAccountRootFragment,
    // Names as listed in the dropdown; the clicked position selects one of them
    private val gasCompanyNames: ArrayList<String>
) : AdapterView.OnItemClickListener {

    /**
     * Matches on name only. If several companies share the name, the last one wins. If none match,
     * the previous selection is kept.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        for (gasCompany in fragment.gasCompaniesList) {
            if (gasCompany.name == gasCompanyNames[position]) {
                fragment.selectedGasCompany = gasCompany
            }
        }
    }
}

package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.client.core.ui.indications.callback.StandardIndicationCallback
import com.cyvabex.client.R
import com.cyvabex.client.ui.indications.GasMeterAdapter.IndicationTabs
import com.cyvabex.client.ui.indications.IndicationStatusCode
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationListener
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationNumberPickerPageRootFragment
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationPhotoPageRootFragment
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationScannerPageRootFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The pages of the standard indication screen, one a tab in IndicationTabs order: the photo, the
 * number picker and the scanner. Each page gets the meter; the picker reports to [listener], the
 * scanner to the same screen as a StandardIndicationCallback. The adapter also names the tabs.
 */
class IndicationsPagerAdapter(
    private val fragment: Fragment,
    private val gasMeterData: GasMeterData,
    private val listener: StandardIndicationListener,
    dismissCode: IndicationStatusCode,
    private val sendPhotoError: String,
) : FragmentStateAdapter(fragment), TabLayoutMediator.TabConfigurationStrategy {

    lateinit var photoFragment: IndicationPhotoPageRootFragment

    override fun getItemCount() = IndicationTabs.values().size

    override fun createFragment(position: Int): Fragment =
        when (IndicationTabs.values()[position]) {
            IndicationTabs.PHOTO -> IndicationPhotoPageRootFragment().apply {
                arguments = bundleOf("gas_meter_data" to gasMeterData, "error_info" to sendPhotoError)
                photoFragment = this
            }
            IndicationTabs.NUMBERS -> IndicationNumberPickerPageRootFragment().apply {
                arguments = bundleOf("data" to this@IndicationsPagerAdapter.gasMeterData)
                standardIndicationCallback = listener
            }
            IndicationTabs.SCANNER -> IndicationScannerPageRootFragment().apply {
                arguments = bundleOf("data" to gasMeterData)
                setCallback(listener as StandardIndicationCallback)
            }
        }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            when (IndicationTabs.values()[position]) {
                IndicationTabs.PHOTO -> R.string.photoficsation
                IndicationTabs.NUMBERS -> R.string.numbers
                IndicationTabs.SCANNER -> R.string.scanner
            }
        )
    }

    // Each rebuild numbers the pages anew, so the pager drops the old ones and creates new ones.
    private var generation = 0L

    override fun getItemId(position: Int) = generation * itemCount + position

    override fun containsItem(itemId: Long) = itemId / itemCount == generation

    // Rebuilds the pages after a photo's recognition has ended.
    fun updatePages() {
        generation++
        notifyDataSetChanged()
    }
}

/*
 * Shows a list of banners in a RecyclerView, loading each image by URL with Coil and giving every
 * item one shared height. That height is worked out once in the constructor, and item clicks go
 * through ClickListener kind 0 back to onItemClick.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cyvabex.client.R
import com.cyvabex.client.api.banners.data.BannerDataObjectApiModel
import com.cyvabex.client.util.BannerHelper

class BannerAdapter(dataSet: List<BannerDataObjectApiModel>) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * Fixed heights, in pixels as assigned to layoutParams, keyed by banner position; positions
     * not listed fall back to the banner's own meta height.
     */
    private val positionHeights = hashMapOf(
        BannerHelper.BannerPosition.START_SCREEN.position to 900,
        BannerHelper.BannerPosition.LOGIN.position to 1,
        BannerHelper.BannerPosition.GO_HOME.position to 900,
        BannerHelper.BannerPosition.HOME_ANY_USER.position to 300,
        BannerHelper.BannerPosition.HOME_GAS_DELIVERY.position to 300,
        BannerHelper.BannerPosition.HOME_DELIVERY.position to 300,
        BannerHelper.BannerPosition.HOME_GAS.position to 300,
        BannerHelper.BannerPosition.METERAGES.position to 330
    )

    private var maxHeight = 0

    val banners = dataSet

    /**
     * Keeps the largest height over all banners. For example, positions LOGIN (1) and METERAGES
     * (330) plus an unlisted one with meta height 500 give 500, and an empty list leaves 0.
     */
    init {
        dataSet.forEach {
            if ((positionHeights[it.position] ?: it.meta.height) > maxHeight) {
                maxHeight = positionHeights[it.position] ?: it.meta.height
            }
        }
    }

    var onItemClick: ((BannerDataObjectApiModel) -> Unit)? = null

    override fun getItemCount(): Int = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)

        return BannerViewHolder(itemView as View)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val currentItem = banners.get(position)
        holder.itemView.apply {
            // Every item gets the same height, so banners of different sizes line up in the list.
            layoutParams.height = maxHeight
            val bannerImage = findViewById<ImageView>(R.id.iv_banner_item)
            bannerImage.load(currentItem.url)
        }
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener(
                ClickListener(
                    this@BannerAdapter,
                    this,
                    0
                )
            )
        }
    }
}

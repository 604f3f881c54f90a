/*
 * Binds a list of notification records into RecyclerView rows. Each row shows the record's
 * createdAt reformatted as a day-month-year date, a title chosen by the host fragment's current
 * locale, and an icon and background that depend on whether the record's id is in the shown-id set
 * from App.Prefs. Tapping a row hands the record, its formatted date and both language variants to
 * CommonNotificationsClickListener, which asks the same fragment to navigate.
 */
package com.cyvabex.client.ui.commonNotifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.personalaccount.data.CommonNotificationsDataObjectApiModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The row count comes from itemCount, not from dataSet, so itemCount must not exceed dataSet.size.
 */
class CommonNotificationsAdapter(
    private val dataSet: List<CommonNotificationsDataObjectApiModel>,
    private val itemCount: Int,
    val commonNotificationsRootFragment: CommonNotificationsRootFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Views are looked up by id on every bind because ItemViewHolder caches none of them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        val v = (holder as ItemViewHolder).itemView

        val rootLayout = v.findViewById<RelativeLayout>(R.id.rl_root)
        val ivIcon = v.findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        // createdAt is read with the yyyy-MM-dd HH:mm:ss pattern and rewritten as dd.MM.yyyy,
        // which drops the time of day. Text that does not match the pattern makes parse throw
        // ParseException.
        v.findViewById<TextView>(R.id.tv_date).let { tvDate ->
            val formattedDateTmp = dateParser.parse(item.createdAt)
            val formattedDate = rvFormat.format(formattedDateTmp)
            tvDate.text = formattedDate

            // A record without an id makes !! throw here, before the row is styled.
            val itemId = item.id!!

            // Both branches set both the icon and the background because holders are recycled, so
            // each bind must overwrite what a previous item left.
            if (App.Prefs.getShownNotifIds().contains(itemId)) {
                ivIcon.background = holder.itemView.resources.getDrawable(R.drawable.ic_blank_grey)
                rootLayout.background =
                    holder.itemView.resources.getDrawable(R.drawable.bg_deactivated_common_notification_item_)
            } else {
                ivIcon.background = holder.itemView.resources.getDrawable(R.drawable.ic_yellow_bell)
                rootLayout.background =
                    holder.itemView.resources.getDrawable(R.drawable.bg_activated_common_notification_item_)
            }

            // languageId 1 holds the English texts, 2 the Ukrainian ones
            var enTitle = ""
            // A text stays an empty string when no translation has its languageId, so the row
            // title is blank. When several translations share an id, the last one wins.
            var enDescription = ""
            var uaTitle = ""
            var uaDescription = ""
            item.translations.forEach { translation ->
                val languageId = translation.languageId
                val description = translation.description
                val title = translation.title
                if (languageId == 1) {
                    enTitle = title.toString()
                    enDescription = description.toString()
                } else if (languageId == 2) {
                    uaTitle = title.toString()
                    uaDescription = description.toString()
                }
            }
            val currentLocale = commonNotificationsRootFragment.getCurrentLocale()

            // Any language other than en, including a null locale when the fragment has no
            // context, shows the Ukrainian title.
            tvTitle.text = if (currentLocale?.language == "en") enTitle else uaTitle

            // A new listener is attached on each bind and replaces the one from the row's previous
            // item.
            rootLayout.setOnClickListener(CommonNotificationsClickListener(this, item, formattedDate, enTitle, enDescription, uaTitle, uaDescription))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_common_notification,
            viewGroup,
            false
        )
        return ItemViewHolder(view)
    }

    /**
     * If this is larger than the list, onBindViewHolder throws IndexOutOfBoundsException.
     */
    override fun getItemCount() = itemCount

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Both patterns use Locale.ENGLISH so they read the same on any device locale.
     * SimpleDateFormat is not thread-safe, and these instances are used only from
     * onBindViewHolder.
     */
    private val dateParser: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    private val rvFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
}

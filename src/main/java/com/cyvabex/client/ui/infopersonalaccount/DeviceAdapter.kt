/*
 * Shows gas devices in a RecyclerView, one row per element of dataSet. onCreateViewHolder inflates
 * an item_device row, and onBindViewHolder fills in its name and count texts. The display-name map
 * is a property of the holder, so each row that is created builds its own copy.
 */
package com.cyvabex.client.ui.infopersonalaccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvabex.client.R
import com.cyvabex.client.api.gasmeters.data.DeviceDataObjectApiModel

/**
 * Positions index straight into dataSet, so a change to its size must be followed by an adapter
 * notification.
 */
class DeviceAdapter(val dataSet: List<DeviceDataObjectApiModel>) :
    RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = dataSet[position]
        // The text is the display name looked up by eqtype_name (or eqtype_name itself if not mapped), a space, then eqkind_name.
        val deviceName = (holder.typeNames[device.eqtype_name] ?: device.eqtype_name.orEmpty()) + " " + device.eqkind_name
        holder.view.apply {
            findViewById<TextView>(R.id.tv_device_name).text = deviceName
            // A blank cnt shows 0. Any other value goes through toInt, so text that is not a whole
            // number throws instead of displaying.
            findViewById<TextView>(R.id.tv_device_count).text =
                resources.getString(R.string.count, if (device.cnt.isNotBlank()) device.cnt.toInt() else 0)

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_device, viewGroup, false)
        )
    }

    override fun getItemCount(): Int = dataSet.size

    inner class DeviceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val typeNames = hashMapOf(
            "Поверхня" to "Варильна поверхня",
            "Духова шафа" to "Духова шафа",
            "Плита газова" to "Плита газова",
            "Газова колонка" to "Водонагрівач проточний газовий (колонка)",
            "Котел" to "Котел газовий одноконтурний",
            "Конвектор" to "Конвектор газовий",
            "УГОП" to "УГОП",
            "Котел-колонка" to "Котел газовий двохконтурний",
            "ОВП" to "Опалювально-варильна піч",
            "Газовий генератор" to "Генератор газовий"
        )
    }
}

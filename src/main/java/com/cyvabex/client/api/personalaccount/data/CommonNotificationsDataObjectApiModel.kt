/*
 * Holds one notification record, filled by Gson from the JSON keys named in the SerializedName
 * annotations, and carries it between Android components through a Parcel. A Parcel stores no
 * field names, so writeToParcel and DataObjectParcelCreator.createFromParcel must match field for
 * field, in the same order and encoding. Nullable ints are written as a 0/1 flag and then the
 * value. Strings rely on Parcel's own null handling, and translations round-trip through writeList
 * and then one readValue call per element.
 */
package com.cyvabex.client.api.personalaccount.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import translations.NotificationTranslation

data class CommonNotificationsDataObjectApiModel(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("is_active") var isActive: Int? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("modified_at") var modifiedAt: String? = null,
    @SerializedName("active_from") var activeFrom: String? = null,
    @SerializedName("active_to") var activeTo: String? = null,
    @SerializedName("btn_url") var btnUrl: String? = null,
    @SerializedName("btn_url2") var btnUrl2: String? = null,
    @SerializedName("filename") var filename: String? = null,
    @SerializedName("filename_url") var filenameUrl: String? = null,
    @SerializedName("meta") var meta: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("category_id") var categoryId: Int? = null,
    @SerializedName("internal_location") var internalLocation: String? = null,
    @SerializedName("internal_location2") var internalLocation2: String? = null,
    @SerializedName("internal_location_id") var internalLocationId: Int? = null,
    @SerializedName("internal_location2_id") var internalLocation2Id: Int? = null,
    @SerializedName("translations") var translations: ArrayList<NotificationTranslation> = arrayListOf()
) : Parcelable {

    /**
     * The write order here is the contract the creator reads back, so any added, removed or
     * reordered field must change both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Nullable ints are written as a presence flag followed by the value
            id.also { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
            isActive.also { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
            // Strings need no presence flag because writeString records null itself and readString
            // returns it.
            writeString(createdAt)
            writeString(modifiedAt)
            writeString(activeFrom)
            writeString(activeTo)
            writeString(btnUrl)
            writeString(btnUrl2)
            writeString(filename)
            writeString(filenameUrl)
            writeString(meta)
            writeString(category)
            categoryId.also { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
            writeString(internalLocation)
            writeString(internalLocation2)
            internalLocationId.also { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
            internalLocation2Id.also { if (it == null) writeInt(0) else { writeInt(1); writeInt(it) } }
            // writeList writes the element count and then each element through writeValue, and the
            // creator reads it back the same way.
            writeList(translations)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = DataObjectParcelCreator()
    }

    class DataObjectParcelCreator : Parcelable.Creator<CommonNotificationsDataObjectApiModel> {
        /**
         * Arguments are positional and follow the write order exactly. For example, id = 5 is
         * stored as 1 then 5, so the flag is read and then the value. A null id is stored as 0
         * alone, so only one int is consumed.
         */
        override fun createFromParcel(parcel: Parcel) =
            CommonNotificationsDataObjectApiModel(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { size ->
                    @Suppress("UNCHECKED_CAST")
                    (ArrayList<Any?>(size).apply {
                        repeat(size) {
                            // readValue resolves each element's stored type with this class's
                            // class loader, and the cast below is unchecked because generic
                            // element types are erased at runtime.
                            add(parcel.readValue(CommonNotificationsDataObjectApiModel::class.java.classLoader))
                        }
                    } as ArrayList<NotificationTranslation>)
                })

        override fun newArray(size: Int) = arrayOfNulls<CommonNotificationsDataObjectApiModel>(size)
    }
}

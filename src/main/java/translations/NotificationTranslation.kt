/*
 * Lets a notification's per-language text travel in a Bundle or Intent by writing it to a Parcel
 * and reading it back by hand.
 */
package translations

import android.os.Parcel
import android.os.Parcelable

/**
 * One language's title and text of a common notification (languageId 1 = English, 2 = Ukrainian).
 */
data class NotificationTranslation(
    val languageId: Int,
    val title: String?,
    val description: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A Parcel carries no field names, so createFromParcel must read languageId, title and
     * description in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(languageId)
        // writeString accepts null and readString returns it as null, so a missing title or
        // description survives the trip.
        dest.writeString(title)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationTranslation> = object : Parcelable.Creator<NotificationTranslation> {
            override fun createFromParcel(source: Parcel) =
                NotificationTranslation(source.readInt(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<NotificationTranslation?> = arrayOfNulls(size)
        }
    }
}

/*
 * Groups the nested property objects into one value that Gson fills by field name and that can
 * also travel through an Android Parcel. writeToParcel appends each child's fields inline in
 * declaration order, and createFromParcel reads them back in exactly that order through each
 * child's CREATOR, so the two methods must change together. Six optional children carry a presence
 * flag, and the rest are written without one.
 */
package com.cyvabex.client.api.cities.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Properties(
    val help: Help,
    val tos: Tos,
    val contacts: Contacts,
    @SerializedName("security-rules") val securityRules: SecurityRules,
    val license: License,
    val address: Address?,
    val email: Email?,
    val phones: Phones?,
    val pjsc_phones: PjscPhones?,
    val pjsc_address: PjscAddress?,
    val pjsc_email: PjscEmail?,
    val pjsc_site: PjscSite,
    val site: Site
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Properties> {
        // Nullable fields are preceded by an int flag: 0 = absent, 1 = present
        override fun createFromParcel(parcel: Parcel): Properties {
            // Children are read from the current parcel position with no length or tag. A field
            // added or moved here without the same change in writeToParcel shifts every later
            // read.
            return Properties(
                Help.CREATOR.createFromParcel(parcel),
                Tos.CREATOR.createFromParcel(parcel),
                Contacts.CREATOR.createFromParcel(parcel),
                SecurityRules.CREATOR.createFromParcel(parcel),
                License.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Email.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Phones.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PjscPhones.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PjscAddress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PjscEmail.CREATOR.createFromParcel(parcel),
                PjscSite.CREATOR.createFromParcel(parcel),
                Site.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each child writes its own fields with the same flags, so the parent parcel holds
            // them back to back.
            help.writeToParcel(out, flags)
            tos.writeToParcel(out, flags)
            contacts.writeToParcel(out, flags)
            securityRules.writeToParcel(out, flags)
            license.writeToParcel(out, flags)
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address.writeToParcel(out, flags)
            }
            if (email == null) {
                writeInt(0)
            } else {
                writeInt(1)
                email.writeToParcel(out, flags)
            }
            if (phones == null) {
                writeInt(0)
            } else {
                writeInt(1)
                phones.writeToParcel(out, flags)
            }
            if (pjsc_phones == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pjsc_phones.writeToParcel(out, flags)
            }
            if (pjsc_address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pjsc_address.writeToParcel(out, flags)
            }
            if (pjsc_email == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pjsc_email.writeToParcel(out, flags)
            }
            // pjsc_site and site are non-null, so they are written without a flag and must always
            // be read unconditionally.
            pjsc_site.writeToParcel(out, flags)
            site.writeToParcel(out, flags)
        }
    }
}

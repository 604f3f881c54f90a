/*
 * Pairs a content Uri with its File and makes the pair Parcelable so it can travel in an Intent or
 * Bundle, with the File passed through Java serialization.
 */
package com.cyvabex.client.util

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class MediaFile(
    internal val uri: Uri,
    val file: File,
): Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them, Uri first, and a missing Uri
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!,
        parcel.readSerializable() as File,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeSerializable(file)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile = MediaFile(parcel)

        override fun newArray(size: Int): Array<MediaFile?> = arrayOfNulls(size)
    }
}

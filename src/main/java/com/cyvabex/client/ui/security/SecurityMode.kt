/*
 * Marks whether a security flow handles phone or email settings, and is written to a Parcel as its
 * constant name.
 */
package com.cyvabex.client.ui.security

import android.os.Parcel
import android.os.Parcelable

/**
 * 安全性相關操作
 */
enum class SecurityMode : Parcelable {
    PHONE, // 手機設定相關
    EMAIL; // Email設定相關

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    class SecurityModeCreator : Parcelable.Creator<SecurityMode> {
        // Reverses writeToParcel, and a null or unknown name throws instead of returning a value.
        override fun createFromParcel(parcel: Parcel): SecurityMode = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SecurityMode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityMode> = SecurityModeCreator()
    }
}

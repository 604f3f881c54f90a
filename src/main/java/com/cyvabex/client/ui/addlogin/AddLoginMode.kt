/*
 * Selects phone or email handling; Parcelable so it can travel in navigation arguments.
 */
package com.cyvabex.client.ui.addlogin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AddLoginMode : Parcelable {
    PHONE, EMAIL
}

package com.cyvabex.client.ui.personaldata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * REGISTRATION: the names of a new user, passed on to the new password screen. PROFILE: the signed-in
 * user's names, saved to the backend and the local account.
 */
@Parcelize
enum class PersonalDataMode : Parcelable {
    REGISTRATION, PROFILE
}

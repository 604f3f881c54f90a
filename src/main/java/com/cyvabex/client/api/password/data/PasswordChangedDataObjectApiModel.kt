package com.cyvabex.client.api.password.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** объект data из ответа на установление нового пароля существующему пользователю */

//операция реализующая интерфейс Parcelable
@Parcelize
data class PasswordChangedDataObjectApiModel (
    val session_id: String,
    val session_type: String,
        ) : Parcelable

package com.cyvabex.client.api.password.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** тело ответа на установление нового пароля существующему пользователю */

//операция реализующая интерфейс Parcelable
@Parcelize
data class PasswordChangedResponseApiModel (
    val data: PasswordChangedDataObjectApiModel,
        ) : Parcelable

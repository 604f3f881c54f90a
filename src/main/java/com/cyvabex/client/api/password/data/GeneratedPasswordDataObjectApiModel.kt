package com.cyvabex.client.api.password.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** объект data из ответа со сгенерированным паролем */

//операция реализующая интерфейс Parcelable
@Parcelize
data class GeneratedPasswordDataObjectApiModel(
    val password: String,

    ) : Parcelable

package com.cyvabex.client.api.password.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** тело ответа со сгенерированным паролем */

//операция реализующая интерфейс Parcelable
@Parcelize
data class GeneratedPasswordResponseApiModel(
    val data: GeneratedPasswordDataObjectApiModel,

    ) : Parcelable

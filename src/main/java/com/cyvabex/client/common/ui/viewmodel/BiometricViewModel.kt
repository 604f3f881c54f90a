package com.cyvabex.client.common.ui.viewmodel

import androidx.activity.s_2
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import database.DatabaseHolder
import kotlinx.coroutines.k0

class BiometricViewModel : BaseViewModel() {

    /**
     * The database read runs with exceptionHandler added to the context.
     */
    val isBiometricActive = s_2.x(k0.b.plus(exceptionHandler)) {

        emit(DatabaseHolder.db.utilDao().isBiometricActive())
    }
}

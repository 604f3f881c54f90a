/*
 * Exposes the stored biometric-active flag as LiveData, read from the local database off the main
 * thread.
 */
package com.cyvabex.client.common.ui.viewmodel

import androidx.lifecycle.liveData
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import database.DatabaseHolder
import kotlinx.coroutines.Dispatchers

class BiometricViewModel : BaseViewModel() {

    /**
     * The liveData block runs once an observer becomes active, with failures sent to
     * exceptionHandler.
     */
    val isBiometricActive = liveData(Dispatchers.IO.plus(exceptionHandler)) {

        emit(DatabaseHolder.db.utilDao().isBiometricActive())
    }
}

/*
 * Decides what happens after the user submits a new password, based on the biometric flag stored
 * in the local database. When no flag is stored or it is false, createUserPassword gets all the
 * given fields plus a final false; when it is true, only navigateNext is set.
 */
package com.cyvabex.client.ui.newpassword

import database.DatabaseHolder

internal suspend fun NewPasswordViewModel.createPassword(
    signature: String,
    logonName: String,
    passwordMode: String,
    password: String,
    passwordConfirm: String,
    firstName: String,
    lastName: String,
    middleName: String
) {
    // Without a stored biometric state the password is created right away
    if (DatabaseHolder.db.utilDao().isBiometricActive() == null) {
        createUserPassword(signature, logonName, passwordMode, password, passwordConfirm, firstName, lastName, middleName, false)
        return
    }
    if (DatabaseHolder.db.utilDao().isBiometricActive()!!) {
        // None of the password fields are used on this path; the view model only signals
        // navigateNext.
        navigateNext.value = true
    } else {
        createUserPassword(
            signature,
            logonName,
            passwordMode,
            password,
            passwordConfirm,
            firstName,
            lastName,
            middleName,
            false
        )
    }
}

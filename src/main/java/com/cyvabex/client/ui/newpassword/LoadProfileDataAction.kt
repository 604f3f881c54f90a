/*
 * Finishes a logon by loading the user's profile and writing it into the local account database.
 * run fetches the profile and, on success, either refreshes the stored account that matches the
 * logon name by phone or email, or inserts a new active account built from the profile and a
 * second user-data request. Either way the active row goes to AccountStore and isLoading is set to
 * true last. A failed profile call leaves everything untouched.
 */
package com.cyvabex.client.ui.newpassword

import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import com.cyvabex.client.util.normalizePhone
import database.DatabaseHolder
import com.cyvabex.client.data.model.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.ApiResult
import kotlin.text.toLongOrNull

class LoadProfileDataAction(
    private val viewModel: NewPasswordViewModel,
    private val scope: CoroutineScope,
    private val sessionId: String,
    private val logonName: String,
    private val password: String
) {
    suspend fun run() {
        val profileResult = viewModel.apiCall { loadProfileUserProfile(sessionId, logonName) }

        if (profileResult is ApiResult.Success) {
            val body = profileResult.data

            // A missing body or data still sets isLoading to true but skips all database work.
            if (body == null) {
                viewModel.isLoading.value = true
                return
            }

            val data = body.data
            if (data == null) {
                viewModel.isLoading.value = true
                return
            }

            val accountDao = DatabaseHolder.db.accountDao()
            val accountList = accountDao.getAllAccounts()

            // Any logon name that parses as a Long, such as 79001234567, counts as a phone.
            val isPhone = logonName.toLongOrNull() != null

            var isEmail = false
            var isPhoneAccount = false
            // The phone check uses the normalized logon name; the second check compares against
            // the account's name field, not email, and runs only when the phone differs.
            accountList.forEach {
                if(it.phone == logonName.normalizePhone()) {
                    isPhoneAccount = true
                } else if (it.name == logonName) {
                    isEmail = true
                }
            }

            // Remember the logon name unless one is already stored
            if (isPhone && !isPhoneAccount) {
                if (DatabaseHolder.db.utilDao().getPhoneNumber().isNullOrEmpty())
                    DatabaseHolder.db.utilDao().insert(Util(logonName))
            } else if (!isEmail) {
                if (DatabaseHolder.db.utilDao().getPhoneNumber().isNullOrEmpty())
                    DatabaseHolder.db.utilDao().insert(Util(logonName))
            }

            val existingByEmailOrPhone = accountList.find {
                it.phone == logonName.normalizePhone() || it.email == logonName
            }

            // The matched row becomes the active one, with the new session, before updateProfile,
            // and the password is then saved under its id.
            if (existingByEmailOrPhone != null) {
                accountDao.setActiveAccount(existingByEmailOrPhone.id)
                accountDao.updateSessionId(sessionId)

                accountDao.updateProfile(
                    firstName = data.first_name.orEmpty(),
                    lastName = data.last_name.orEmpty(),
                    middleName = data.middle_name.orEmpty(),
                    paymentMobilePhone = data.payment_mobile_phone.orEmpty(),
                    profilePicture = data.profile_picture.orEmpty()
                )

                // The active row is read back after the updates, so AccountStore gets the stored
                // values.
                AccountStore.setCurrentAccount(accountDao.getActiveAccount())
                PasswordStore.savePassword(existingByEmailOrPhone.id, password)
                viewModel.isLoading.value = true
                return
            }

            val firstName = data.first_name?.takeIf { it.isNotBlank() }
            // Only the last name's first letter is kept: Anna and Smith give "Anna S.", and a
            // blank last name gives "Anna".
            val lastName = data.last_name?.takeIf { it.isNotBlank() }?.let { "${it.firstOrNull()}." }
            val name = if (!firstName.isNullOrBlank()) {
                if (!lastName.isNullOrBlank()) "$firstName $lastName" else firstName
            } else null

            // Clearing first leaves the inserted account, created with isActive true, as the
            // single active row.
            accountDao.clearActiveAccounts()

            val scopeLocal = scope
            // The request starts in the given scope and is awaited at once, so run suspends until
            // it ends.
            val userDataResult = run {
                val deferred = scopeLocal.async {
                    viewModel.loadProfileUserDataAsync(logonName, sessionId)
                }
                deferred.await()
            }

            val userDataId = when (userDataResult) {
                is ApiResult.Success -> {
                    // A failed call or missing id yields an empty account_id instead of stopping
                    // the insert.
                    userDataResult.data?.data?.id?.toString().orEmpty()
                }

                else -> ""
            }
            // With no first name, the label is the account string plus the row count plus one, so
            // two stored accounts give a label ending in 3.
            val account = Account(
                name = name ?: App.instance.resources.getString(R.string.account) + " " + (accountDao.getAllAccounts().size + 1),
                phone = data.logon_phone ?: "",
                email = data.email ?: "",
                isActive = true,
                deviceID = getAndroidId(),
                sessionId = sessionId,
                activeAccount = "",
                activeAccountName = "",
                firstName = data.first_name,
                lastName = data.last_name,
                middleName = data.middle_name,
                paymentMobilePhone = data.payment_mobile_phone,
                profilePicture = data.profile_picture ?: "",
                account_id = userDataId
            )

            accountDao.insertAccount(account)

            val currentAccount = accountDao.getActiveAccount()
            AccountStore.setCurrentAccount(currentAccount)

            // A new account's password is saved only when biometrics are on; with no current
            // account the id used is -1.
            if (DatabaseHolder.db.utilDao().isBiometricActive() == true) {
                val accountId = AccountStore.getCurrentAccount()?.id ?: -1
                PasswordStore.savePassword(accountId, password)
            }

            viewModel.isLoading.value = true
        }
    }
}

package com.cyvabex.client.ui.newpassword

import androidx.activity.s_2
import androidx.core.view.G
import androidx.core.view.i
import com.google.android.play.core.assetpacks.e1_2
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.PasswordStore
import com.cyvabex.client.util.getAndroidId
import database.DatabaseHolder
import entity.LogonNameKey
import kotlinx.coroutines.coroutineScope
import result.ApiResult

class NewPasswordViewModel : BaseViewModel() {
    suspend fun updateUser(
        logonName: String,
        sessionId: String,
        firstName: String,
        lastName: String,
        middleName: String,
        isBiometricSuccess: Boolean,
        password: String
    ) {
        coroutineScope {
            val updateResult = apiCall {
                updateUserCall(
                    sessionId = sessionId,
                    userLogonName = logonName,
                    lastName = lastName,
                    firstName = firstName,
                    middleName = middleName
                )
            }
            // A failed update returns before any local write, so no account is created and nothing
            // is stored.
            if (updateResult !is ApiResult.Success) return@coroutineScope
            DatabaseHolder.db
                .apply {
                    utilDao().apply {
                        val todoLogonName = a()
                        // An existing non-empty value from a() is kept; b() runs only when it is
                        // null or empty.
                        if (todoLogonName.isNullOrEmpty()) {
                            b(
                                LogonNameKey(logonName)
                            )
                        }
                    }
                }.apply {
                    accountDao().d()
                }.run {
                    // Without a first name the account is named after its position in the list
                    val accountName = when {
                        // The count is taken after accountDao().d() has run. With 2 entries from
                        // i(), the name is the account string plus " 3".
                        firstName.isBlank() -> App.instance.resources.getString(R.string.account) +
                                " " +
                                (accountDao().i().size + 1).toString()
                        lastName.isBlank() -> {
                            firstName
                        }
                        else -> firstName + " " + lastName.take(1) + "."
                    }

                    val getUserDataAsync = i {
                        this@NewPasswordViewModel.getUserDataAsync(logonName, sessionId)
                    }
                    // The result is awaited at once, so myId is known before the account is built.
                    val userDataResult = getUserDataAsync.await()
                    // A failed call or missing data leaves myId as "", and the account is still
                    // created.
                    val myId = if (userDataResult is ApiResult.Success) {
                        if (userDataResult.data?.data != null) {
                            userDataResult.data!!.data.id.toString()
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    // logonName goes into the second field only when e1_2.t holds and into the
                    // third only when e1_2.J holds. Otherwise each field gets "".
                    val accountToCreate = Account(
                        0,
                        if (e1_2.t(logonName)) {
                            logonName
                        } else {
                            ""
                        },
                        if (e1_2.J(logonName)) {
                            logonName
                        } else {
                            ""
                        },
                        accountName,
                        true,
                        getAndroidId(),
                        sessionId,
                        "",
                        "",
                        "",
                        firstName,
                        lastName,
                        middleName,
                        "",
                        myId
                    )

                    accountDao().p(accountToCreate)
                    // This must follow p(), because the current account is read back from l()
                    // rather than taken from accountToCreate.
                    AccountStore.setCurrentAccount(accountDao().l())
                    val hasBio = DatabaseHolder.db.utilDao().c()

                    if (hasBio && isBiometricSuccess) {
                        val id = AccountStore.getCurrentAccount()?.id ?: -1
                        PasswordStore.savePassword(id, password)
                    }
                    // `== false` keeps a null from e() out of this branch.
                    if (utilDao().e() == false && e1_2.t(logonName)) {
                        title.k(utilDao().a().orEmpty())
                    } else {
                        // J is tested before t, so when both hold only checkIfUserHasEmail runs.
                        if (e1_2.J(logonName)) {
                            s_2.s(this@NewPasswordViewModel).G(
                                context = exceptionHandler,
                                block = { checkIfUserHasEmail() }
                            )
                        } else {
                            if (e1_2.t(logonName)) {
                                s_2.s(this@NewPasswordViewModel).G(
                                    context = exceptionHandler,
                                    block = { checkIfUserHasPhone() }
                                )
                            }
                        }
                    }
                }
        }
    }
}

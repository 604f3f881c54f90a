package com.cyvabex.client.common.base.viewmodel

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.common.base.error.BaseError
import com.cyvabex.client.common.base.error.NetworkError
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import livedata.ResultLiveData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import result.ApiResult
import retrofit2.Response
import storage.DatabaseHolder

abstract class BaseGlobalErrorsViewModel : BaseViewModel() {
    val errors = ResultLiveData<BaseError>()
    val signedOut = ResultLiveData<Boolean>()
    val activeAccountsCount = ResultLiveData<Int>()
    val personalAccountCleaned = ResultLiveData<Boolean>()
    val accountsCount = ResultLiveData<Int>()
    val removedAccountsCount = ResultLiveData<Int>()
    val authorized = ResultLiveData<Boolean>()
    val sessionFlag = ResultLiveData<Boolean>()
    val userExists = ResultLiveData<Boolean>()
    val statusFlag = ResultLiveData<Boolean>()
    open val voidResult = ResultLiveData<ApiResult<Void>>()
    val accountsList = ResultLiveData<ApiResult<BillAccApiModel>>()
    open val activeAccountSwitched = ResultLiveData<Boolean>()

    enum class StatusMessageError(val statusMessage: String) {
        NO_ACCESS_PERSONAL_ACCOUNT_DATA("You can't get access to data that you do not own."),
        USER_NOT_FOUND("Specified user is not found."),
        LOG_IN("You should log in first."),
        PROVIDE_SESSION_ID("You should provide X-Session-Id header"),
        SERVER_SENT_EMPTY_RESPONSE("Database server sent an empty response"),
        ELSE("");

        companion object {
            /**
             * The match is exact and case-sensitive, so any text not equal to a listed message
             * yields ELSE.
             */
            fun fromStatusMessage(findValue: String): StatusMessageError =
                values().find { it.statusMessage == findValue } ?: ELSE
        }
    }

    fun authorization(
        account: Account
    ) {
        viewModelScope.launch(exceptionHandler) {
            val response = safeApiCall {
                authorizeUser(account)
            }
            when (response) {
                is ApiResult.Success -> {
                    // A success without a session id leaves the coroutine and posts nothing to
                    // authorized.
                    val sessionId = response.data?.data?.session_id ?: return@launch
                    DatabaseHolder.db.accountDao().apply {
                        deleteAccount(account.id)
                        saveSession(sessionId)
                        // AccountStore is reloaded after the writes so it reflects them.
                        AccountStore.currentAccount = getActiveAccount()
                    }
                    authorized.value = true
                }
                else -> {
                    authorized.value = false
                }
            }
        }
    }

    fun checkIfUserExistForAuthorization(login: String) {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                // The session is replaced and AccountStore refreshed before the user check is
                // sent.
                saveSession("")
                AccountStore.currentAccount = getActiveAccount()
            }
            val result = safeApiCall {
                checkUser(login)
            }
            when (result) {
                is ApiResult.Success -> {
                    userExists.value = true
                }
                is ApiResult.Failure -> {
                    userExists.value = false
                }
            }
        }
    }

    fun cleanPersonalAccount() {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                updateAccount("", "")
                AccountStore.currentAccount = getActiveAccount()
            }
            personalAccountCleaned.value = true
        }
    }

    fun getAccountsCount() {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                saveSession("")
                accountsCount.value = getAllAccounts().size
            }
        }
    }

    fun handleBrokenBlockedError(errorCode: Int?) {
        viewModelScope.launch(exceptionHandler) {
            // Uses apiCall, not safeApiCall, so a failure here cannot re-enter the code mapping
            // and call this method again. The async is awaited at once, so the call is sequential.
            val getAccounts = async { apiCall { getAccountsForBrokenBlockedError() } }
            val result = getAccounts.await()
            when (result) {
                is ApiResult.Success -> {
                    if (kotlin.reflect.p_2.M(AccountStore.currentAccount?.activeAccount, result.data)) {
                        errors.value = BaseError.BROKEN_OR_BLOCKED
                    } else {
                        // Only 300002 leads to an account switch. With any other code, a passing
                        // check ends with nothing posted.
                        if (errorCode == 300002) switchToActivePersonalAccount()
                    }
                }
                else -> {
                    errors.value = BaseError.UNKNOWN
                }
            }
        }
    }

    fun loadAccountsList() {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall { getBillAccountsForList() }
            accountsList.value = result
        }
    }

    fun removeAccountFromApp() {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                AccountStore.currentAccount?.let { account ->
                    saveAccount(account)
                    if (getAllAccounts().isNotEmpty()) {
                        deleteAccount(getAllAccounts().first().id)
                        AccountStore.currentAccount = getActiveAccount()
                    }
                }
                // The count is posted even when there was no current account.
                removedAccountsCount.value = getAllAccounts().size
            }
        }
    }

    /**
     * Wraps apiCall and, on failure, turns the HTTP code plus the server status code into a global
     * error side effect. The result is returned unchanged in every case, so callers still get the
     * failure and must handle it themselves.
     */
    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Response<T>
    ): ApiResult<T> {
        val responseResult = apiCall { call.invoke() }
        if (responseResult is ApiResult.Failure) with(responseResult) {
            when (responseCode) {
                400 -> {
                    when (statusCode) {
                        300004 -> {
                            // For 400/300004, only the message text tells the cases apart. Text
                            // matching no listed message falls to ELSE and is reported as a
                            // password change needing a new login. Four of the known messages post
                            // no global error.
                            when (StatusMessageError.fromStatusMessage(message)) {
                                StatusMessageError.NO_ACCESS_PERSONAL_ACCOUNT_DATA -> {}
                                StatusMessageError.USER_NOT_FOUND -> {}
                                StatusMessageError.LOG_IN -> {}
                                StatusMessageError.PROVIDE_SESSION_ID
                                -> {
                                    errors.value = BaseError.AUTHENTICATION
                                }
                                StatusMessageError.SERVER_SENT_EMPTY_RESPONSE -> {}
                                StatusMessageError.ELSE
                                -> {
                                    errors.value = BaseError.PASSWORD_CHANGED_NEED_RE_LOGIN
                                }
                            }
                        }
                    }
                }
                // Among 401 responses, only status 300003 posts a network error; other 401 codes
                // are ignored.
                401 -> {
                    when (statusCode) {
                        300003 -> networkErrorLiveData.value =
                            NetworkError.SERVER
                    }
                }
                403 -> {
                    when (statusCode) {
                        // handleBrokenBlockedError starts its own coroutine and returns at once,
                        // so the failure is handed back before the broken/blocked check finishes.
                        300002 -> handleBrokenBlockedError(statusCode)
                        300205 -> handleBrokenBlockedError(statusCode)
                    }
                }
                404 -> {
                    when (statusCode) {
                        300201 -> handleBrokenBlockedError(statusCode)
                    }
                }
                500 -> {
                    when (statusCode) {
                        100002 -> handleBrokenBlockedError(statusCode)
                        100004 -> handleBrokenBlockedError(statusCode)
                    }
                }
                else -> {}
            }
        }
        return responseResult
    }

    open fun sendReview(rating: Int, comment: String) {
        viewModelScope.launch(exceptionHandler) {
            sendReviewRequest(rating)
        }
    }

    fun signOut() {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                // Storage is cleared before AccountStore is nulled and signedOut fires, so
                // observers see the empty state.
                clearSessions()
                clearAccounts()
                AccountStore.currentAccount = null
                signedOut.value = true
            }
        }
    }

    fun signOutFromActiveAccount() {
        viewModelScope.launch(exceptionHandler) {
            DatabaseHolder.db.accountDao().apply {
                val accountsList = getAccounts() as ArrayList
                // Removing the current account (by equals) keeps it from being the one passed to
                // deleteAccount below.
                AccountStore.currentAccount?.let { accountsList.remove(it) }
                saveSession("")
                updateAccount("", "")
                if (accountsList.isNotEmpty()) {
                    deleteAccount(accountsList.first().id)
                    AccountStore.currentAccount = getActiveAccount()
                }
                // The count is read again from the DAO after the writes, not from the local list.
                activeAccountsCount.value = getAccounts().size
            }
        }
    }

    open fun switchToActivePersonalAccount() {
        viewModelScope.launch(exceptionHandler) {
            // apiCall rather than safeApiCall, so failures skip the global error handling
            val response = apiCall { switchToActivePersonalAccountResponse() }
            when (response) {
                !is ApiResult.Success -> {
                    activeAccountSwitched.value = false
                }
                is ApiResult.Success -> {
                    response.data?.data.let { data ->
                        if (data?.isNotEmpty() == true) {
                            DatabaseHolder.db.accountDao()
                                .updateAccount(
                                    data[0].account_no,
                                    data[0].name.let { name ->
                                        if (name.isNullOrEmpty()) App.appContext().resources.getString(
                                            R.string.personal_account_id,
                                            1
                                        ) else data[0].name!!
                                    }
                                )
                        } else if(data != null) DatabaseHolder.db.accountDao()
                            .updateAccount("", "")
                    }
                    DatabaseHolder.db.accountDao().apply {
                        AccountStore.currentAccount = getActiveAccount()
                        activeAccountSwitched.value = true
                    }
                }
            }
        }
    }

}

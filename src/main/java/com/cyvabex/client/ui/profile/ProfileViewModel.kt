/*
 * Keeps the signed-in account's profile in step with the server and uploads a new avatar.
 * Construction starts loadProfileData, which sends the session id and logon name from
 * AccountStore, writes the returned fields into the account table, reloads the active account into
 * AccountStore and posts true to loading. uploadAvatar sends the picture with the same
 * credentials; on success it calls loadProfileData again, and on failure it posts the error text.
 * Both run in viewModelScope under the base class's exceptionHandler.
 */
package com.cyvabex.client.ui.profile

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import result.ApiResult
import androidx.lifecycle.MutableLiveData
import database.DatabaseHolder
import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.normalizePhone
import kotlinx.coroutines.launch

class ProfileViewModel : BaseGlobalErrorsViewModel() {
    /**
     * This class only posts true here, after a profile save; it never posts false.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Only uploadAvatar posts here, with the failure text; profile loading reports nothing through
     * it.
     */
    val message = MutableLiveData<String>()

    init {
        loadProfileData()
    }

    /**
     * Reads the current account from AccountStore on every call.
     */
    fun getAccount(): Account? = AccountStore.getCurrentAccount()

    fun loadProfileData() {
        viewModelScope.launch(exceptionHandler) {
            // AccountStore is read again for each field, so with no account the request goes out
            // with empty session id and logon name. Example: phone blank, e-mail "a@b" gives logon
            // "a@b"; both blank gives "".
            val response = safeApiCall {
                // Login is the formatted phone when present, otherwise the e-mail
                ApiProvider.userApi.getUserProfile(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logonName = if (AccountStore.getCurrentAccount()?.phone.isNullOrBlank()) {
                        if (AccountStore.getCurrentAccount()?.email.isNullOrBlank())
                            ""
                        else AccountStore.getCurrentAccount()?.email!!
                    } else {
                        AccountStore.getCurrentAccount()?.phone!!.normalizePhone()
                    }
                )
            }
            when (response) {
                is ApiResult.Success -> {
                    // A success with no body or no data returns early, so nothing is saved and
                    // loading is not set.
                    val userData = (response.data as UserProfileResponseApiModel?)?.data ?: return@launch
                    // A null field from the server is stored as an empty string, so it clears the
                    // saved value.
                    DatabaseHolder.db.accountDao().run {
                        updateProfile(
                            userData.first_name ?: "",
                            userData.last_name ?: "",
                            userData.middle_name ?: "",
                            userData.payment_mobile_phone ?: "",
                            userData.profile_picture ?: ""
                        )
                        updatePhone(userData.logon_phone ?: "")
                        updateEmail(userData.email ?: "")
                        // This runs after the three updates so that the reloaded account includes
                        // all of them.
                        AccountStore.setCurrentAccount(getActiveAccount())
                    }
                    loading.postValue(true)
                }
                else -> {}
            }
        }
    }

    fun uploadAvatar(
        photoName: String?,
        photoSize: Long?,
        photoType: String?,
        content: String?
    ) {
        viewModelScope.launch(exceptionHandler) {
            val response = safeApiCall {
                ApiProvider.userApi.updateProfile(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    logonName = if (AccountStore.getCurrentAccount()?.phone.isNullOrBlank()) {
                        if (AccountStore.getCurrentAccount()?.email.isNullOrBlank())
                            ""
                        else AccountStore.getCurrentAccount()?.email!!
                    } else {
                        AccountStore.getCurrentAccount()?.phone!!.normalizePhone()
                    },
                    profile_picture_name = photoName,
                    profile_picture_size = photoSize,
                    profile_picture_type = photoType,
                    profile_picture_b64 = content
                )
            }
            when (response) {
                is ApiResult.Success -> {
                    // Reloading pulls the new picture into the database and AccountStore.
                    loadProfileData()
                }
                is ApiResult.Failure -> {
                    message.postValue(response.message)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

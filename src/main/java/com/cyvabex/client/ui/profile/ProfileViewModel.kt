package com.cyvabex.client.ui.profile

import androidx.lifecycle.viewModelScope
import userapi.ApiProvider
import result.ApiResult
import app.core.base.session.AccountSession
import app.core.base.storage.database.DatabaseHolder
import c.s.w
import com.cyvabex.client.api.user.data.UserProfileResponseApiModel
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.ui.password.PasswordRootFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel : BaseGlobalErrorsViewModel() {
    val profileLoaded = w<Boolean>()
    val errorMessage = w<String>()

    /**
     * Every new instance fetches the profile once on creation.
     */
    init {
        loadProfileData()
    }

    fun loadProfileData() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = safeApiCall {
                // Login is the formatted phone when present, otherwise the e-mail
                ApiProvider.userApi.getUserProfile(
                    sessionId = AccountSession.account?.sessionId ?: "",
                    logonName = if (AccountSession.account?.phone.isNullOrBlank()) {
                        if (AccountSession.account?.email.isNullOrBlank())
                            ""
                        else AccountSession.account?.email!!
                    } else {
                        PasswordRootFragmentDirections.formatPhone(AccountSession.account?.phone!!)
                    }
                )
            }
            // Only a success changes state; any other result leaves the stored profile as it was.
            when (response) {
                is ApiResult.Success -> {
                    // A success with no body or no data returns early, so nothing is saved and
                    // profileLoaded is not set.
                    val userData = (response.data as UserProfileResponseApiModel?)?.data ?: return@launch
                    DatabaseHolder.db.profileDao().run {
                        // Null fields are stored as empty strings, so readers never see null.
                        saveProfile(
                            userData.first_name ?: "",
                            userData.last_name ?: "",
                            userData.middle_name ?: "",
                            userData.payment_mobile_phone ?: "",
                            userData.profile_picture ?: ""
                        )
                        updateLogonPhone(userData.logon_phone ?: "")
                        updateEmail(userData.email ?: "")
                    }
                    profileLoaded.l(true)
                }
            }
        }
    }

    fun uploadAvatar(
        photoName: String?,
        photoSize: Long?,
        photoType: String?,
        content: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = safeApiCall {
                ApiProvider.userApi.updateProfile(
                    sessionId = AccountSession.account?.sessionId ?: "",
                    logonName = if (AccountSession.account?.phone.isNullOrBlank()) {
                        if (AccountSession.account?.email.isNullOrBlank())
                            ""
                        else AccountSession.account?.email!!
                    } else {
                        PasswordRootFragmentDirections.formatPhone(AccountSession.account?.phone!!)
                    },
                    profile_picture_name = photoName,
                    profile_picture_size = photoSize,
                    profile_picture_type = photoType,
                    profile_picture_b64 = content
                )
            }
            when (response) {
                is ApiResult.Success -> {
                    // Reloading after a successful upload refreshes the stored profile, including
                    // the new picture.
                    loadProfileData()
                }
                is ApiResult.Failure -> {
                    errorMessage.l(response.message)
                }
            }
        }
    }
}

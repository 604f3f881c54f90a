/*
 * Fetches the user's profile when the LiveData is first observed, on the IO dispatcher under the
 * base view model's exception handler. It copies the name, phone and picture fields into the local
 * account table and emits the profile data, or null on failure. The companion getters read contact
 * fields from the current account in AccountStore on every access.
 */
package com.cyvabex.client.ui.userlogins

import androidx.lifecycle.liveData
import userapi.ApiProvider
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import database.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import result.ApiResult

class UserLoginsViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Loads the user profile, stores its fields in the local account and emits the profile data;
     * emits null when the request fails.
     */
    val userProfileLiveData = liveData(Dispatchers.IO + exceptionHandler) {
        // With no current account, an empty session id is sent rather than skipping the request.
        val result = safeApiCall {
            ApiProvider.userApi.getUserProfile(
                AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                AccountStore.getLoginName(),
            )
        }

        if (result is ApiResult.Success) {
            val profileResponse = result.data

            // Null profile fields are stored as empty strings. When the response has no data
            // block, nothing is written.
            profileResponse?.data?.also { profileData ->
                DatabaseHolder.db.accountDao().updateProfile(
                    firstName = profileData.first_name.orEmpty(),
                    lastName = profileData.last_name.orEmpty(),
                    middleName = profileData.middle_name.orEmpty(),
                    paymentMobilePhone = profileData.payment_mobile_phone.orEmpty(),
                    profilePicture = profileData.profile_picture.orEmpty(),
                )
            }

            // A success without data also emits null, so observers cannot tell it apart from a
            // failed request.
            emit(profileResponse?.data)
        } else {
            emit(null)
        }
    }

    companion object {
        /**
         * A missing account counts as having no email or phone.
         */
        @JvmStatic
        val hasEmail get() = !AccountStore.getCurrentAccount()?.email.orEmpty().isEmpty()

        @JvmStatic
        val hasPhone get() = !AccountStore.getCurrentAccount()?.phone.orEmpty().isEmpty()

        @JvmStatic
        val emailOrEmpty: String get() =
            if (AccountStore.getCurrentAccount()?.email.isNullOrEmpty()) "" else AccountStore.getCurrentAccount()?.email!!

        @JvmStatic
        val phoneOrEmpty: String get() =
            if (AccountStore.getCurrentAccount()?.phone.isNullOrEmpty()) "" else AccountStore.getCurrentAccount()?.phone!!
    }
}

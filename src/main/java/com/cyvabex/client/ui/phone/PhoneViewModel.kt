/*
 * Backs the phone screen with three results: banners, whether a login already exists, and the
 * privacy policy text. Each request runs through apiCall under the shared exceptionHandler and
 * lands in LiveData the screen observes. Banners load when observed; the other two load only when
 * their methods are called.
 */
package com.cyvabex.client.ui.phone

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import banner.BannerApiHolder
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getLanguageLocaleTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.ResultLiveData
import okhttp3.ResponseBody
import app.policy.PolicyServices
import result.ApiResult
import userapi.ApiProvider

class PhoneViewModel : BaseViewModel() {

    /**
     * Runs on the IO dispatcher; a failed call, or a Success without a body, emits null.
     */
    val bannerLiveData = liveData(Dispatchers.IO + exceptionHandler) {
        val response = apiCall { BannerApiHolder.api.getBanners() }
        if (response is ApiResult.Success) {
            emit(response.data?.data)
        } else {
            emit(null)
        }
    }

    val userExistResult = ResultLiveData<ApiResult<ResponseBody>>()

    fun checkIsUserExist(login: String) {
        // Strips spaces, parentheses and plus signs, so "+7 (912) 345" becomes "7912345"; dashes
        // stay.
        val formatedLogin = login.replace(" ", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
        viewModelScope.launch(exceptionHandler) {
            val response = apiCall {
                // With no current account the request is still made, using an empty session.
                val session = AccountStore.getCurrentAccount()?.sessionId ?: ""
                ApiProvider.userApi.checkUserExist(session, formatedLogin)
            }
            // Both success and error results are posted.
            userExistResult.setValue(response)
        }
    }

    val privacyPolicyText = ResultLiveData<String>()

    fun getPrivacyPolicy() {
        viewModelScope.launch(exceptionHandler) {
            val header = getLanguageLocaleTag()
            val response = apiCall {
                // Sends the locale tag and a fresh millisecond timestamp on each call.
                PolicyServices.service.getPrivacyPolicy(header, System.currentTimeMillis())
            }
            // On failure nothing is posted; a Success missing content posts null.
            if (response is ApiResult.Success) {
                privacyPolicyText.setValue(response.data?.data?.content)
            }
        }
    }

}

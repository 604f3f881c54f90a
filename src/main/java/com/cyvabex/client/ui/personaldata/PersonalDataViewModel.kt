/*
 * Sends the edited first, last and middle names to the user API and, once that succeeds, copies
 * them into the local account database. The work runs in viewModelScope under the base class's
 * exceptionHandler, and resultEvent reports completion to observers.
 */
package com.cyvabex.client.ui.personaldata

import androidx.lifecycle.viewModelScope
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.getLanguageLocaleTag
import result.ApiResult
import userapi.ApiProvider
import kotlinx.coroutines.launch
import database.DatabaseHolder
import livedata.ResultLiveData

class PersonalDataViewModel : BaseGlobalErrorsViewModel() {

    /**
     * Set to true only after a successful API call; a failed call leaves it unchanged.
     */
    val resultEvent = ResultLiveData<Boolean>()

    fun updateUser(
        firstName: String,
        lastName: String,
        middleName: String
    ) {
        viewModelScope.launch(exceptionHandler) {
            val result = safeApiCall {
                ApiProvider.userApi.updateUser(
                    sessionId = AccountStore.getCurrentAccount()?.sessionId ?: "",
                    language = getLanguageLocaleTag(),
                    logonName = AccountStore.getLoginName(),
                    firstName = firstName,
                    lastName = lastName,
                    middleName = middleName
                )
            }
            if (result !is ApiResult.Success) return@launch

            // With no current account the update counts as done, and no local record is written.
            if (AccountStore.getCurrentAccount() == null) {
                resultEvent.value = true
                return@launch
            }

            // First name plus the last name's initial, when a last name is given
            val currentTitle = if (lastName.isNotBlank()) {
                "$firstName ${lastName.first()}."
            } else firstName

            val database = DatabaseHolder.db
            val accountDao = database.accountDao()

            // Without a name the account gets a numbered default title
            val titleForLocalAccount = currentTitle.ifEmpty {
                "${App.instance.resources.getString(R.string.account)} ${accountDao.getActiveAccount()?.id}"
            }

            // For first name "Ann" and last name "Lee" the stored title becomes "Ann L.".
            accountDao.updateName(titleForLocalAccount)

            accountDao.updateNames(firstName, lastName, middleName)

            // Reading the active account again after both writes lets AccountStore pick up the new
            // names.
            AccountStore.setCurrentAccount(accountDao.getActiveAccount())

            resultEvent.value = true
        }
    }

}

package com.cyvabex.client.ui.contacts;

import androidx.lifecycle.a0_2;

import result.ApiResult;
import com.cyvabex.client.api.cities.data.CitiesDataObjectApiModel;
import com.cyvabex.client.api.personalaccount.data.AccountInfoResponseApiModel;
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel;
import com.cyvabex.client.api.personalaccount.data.OwnedCompaniesResponseApiModel;
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;
import livedata.ResultLiveData;
import uistate.ContactsUiState;

import java.util.List;

/**
 * Holds the state for the contacts screen: one result holder per API call, the tab mode, and the
 * scroll state. All are final fields created together with the view model.
 */
public final class ContactsViewModel extends BaseGlobalErrorsViewModel {
    public final ResultLiveData<ApiResult<AccountInfoResponseApiModel>> accountInfoData;
    public final ResultLiveData<ApiResult<List<CitiesDataObjectApiModel>>> citiesData = new ResultLiveData<>();
    public final ResultLiveData<ApiResult<List<GasCompanyDataObjectApiModel>>> gasCompaniesData = new ResultLiveData<>();
    public final ResultLiveData<ApiResult<OwnedCompaniesResponseApiModel>> ownedCompaniesData = new ResultLiveData<>();
    
    public final a0_2<ContactsUiState> modeSelection = new a0_2<>();

    /**
     * Created once with 0 and never replaced, since the field is final.
     */
    public final ContactsUiState scrollState = new ContactsUiState(0);

    public ContactsViewModel() {
        // This instance is created but never stored
        new ResultLiveData<>();
        accountInfoData = new ResultLiveData<>();
    }
}

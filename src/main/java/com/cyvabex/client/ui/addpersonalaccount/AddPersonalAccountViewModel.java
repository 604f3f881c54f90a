package com.cyvabex.client.ui.addpersonalaccount;

import androidx.activity.s_2;
import androidx.core.view.r0_2;

import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel;
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import form.AccountFormState;
import livedata.ResultLiveData;
import status.StatusResult;

import java.util.List;

/**
 * Holds the add-account form state and exposes form, status and gas company results.
 * DEFAULT_TAB_POSITION 0 is the tab that TabSelectedListener maps to "delivery".
 */
public final class AddPersonalAccountViewModel extends BaseGlobalErrorsViewModel {
  public static final int DEFAULT_TAB_POSITION = 0;
  public final AccountFormState state = new AccountFormState(0);
  public final ResultLiveData<AccountFormState> stateLiveData = new ResultLiveData<>();
  public final ResultLiveData<StatusResult.Status> statusLiveData = new ResultLiveData<>();
  public final ResultLiveData<List<GasCompanyDataObjectApiModel>> gasCompaniesLiveData = new ResultLiveData<>();

  public AddPersonalAccountViewModel() {
    super();
    // Starts loading the gas companies as soon as the view model is created
    r0_2.G(s_2.s(this), this.exceptionHandler, null, new AddPersonalAccountViewModel$getGasCompanies$1(this, null), 2);
  }
}

package com.cyvabex.client.ui.addpersonalaccount;

import androidx.activity.s_2;

import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel;
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import form.AccountFormState;
import livedata.ResultLiveData;
import status.StatusResult;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
    BuildersKt.launch(s_2.s(this), this.exceptionHandler, CoroutineStart.DEFAULT, new AddPersonalAccountViewModel$getGasCompanies$1(this, null));
  }
}

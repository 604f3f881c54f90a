package com.cyvabex.client.ui.personalaccounts;

import androidx.lifecycle.a0_2;

import com.cyvabex.client.api.user.data.BillAccApiModel;
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

import result.ApiResult;

/**
 * The loading flag and the account result are separate final fields that are never reassigned.
 */
public final class PersonalAccountsViewModel extends BaseGlobalErrorsViewModel {
    public final a0_2<Boolean> loading = new a0_2<>();
    public final a0_2<ApiResult<BillAccApiModel>> billAccount = new a0_2<>();
}

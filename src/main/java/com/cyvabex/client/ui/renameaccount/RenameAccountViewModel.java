package com.cyvabex.client.ui.renameaccount;

import androidx.lifecycle.a0_2;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

public final class RenameAccountViewModel extends BaseGlobalErrorsViewModel {

    /**
     * The field is final, so observers always attach to this one instance.
     */
    public final a0_2<Boolean> loading = new a0_2<>();

}

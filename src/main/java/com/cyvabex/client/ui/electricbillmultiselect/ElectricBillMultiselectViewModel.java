package com.cyvabex.client.ui.electricbillmultiselect;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

/**
 * Declares no members of its own; all behaviour comes from BaseGlobalErrorsViewModel.
 */
public final class ElectricBillMultiselectViewModel extends BaseGlobalErrorsViewModel {
}

/*
 * View model with no members of its own, so all its behaviour comes from BaseViewModel.
 */
package com.cyvabex.client.ui.account;

import com.cyvabex.client.common.base.viewmodel.BaseViewModel;

public final class AccountViewModel extends BaseViewModel {
}

/*
 * Adds no members; all behaviour comes from BaseGlobalErrorsViewModel.
 */
package com.cyvabex.client.ui.commonNotifications.detail;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

public final class CommNotifDetailViewModel extends BaseGlobalErrorsViewModel {
}

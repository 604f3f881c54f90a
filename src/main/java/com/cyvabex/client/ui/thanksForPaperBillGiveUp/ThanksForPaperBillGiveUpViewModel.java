/*
 * View model for the paper-bill give-up thanks screen, adding nothing to its base.
 */
package com.cyvabex.client.ui.thanksForPaperBillGiveUp;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

public final class ThanksForPaperBillGiveUpViewModel extends BaseGlobalErrorsViewModel {}

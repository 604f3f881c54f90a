/*
 * View model for the thanks-for-feedback screen, adding nothing to its base class.
 */
package com.cyvabex.client.ui.thanksForFeedback;

import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel;

public final class ThanksForFeedbackViewModel extends BaseGlobalErrorsViewModel {}

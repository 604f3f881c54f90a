/*
 * Concrete BaseViewModel that adds no members of its own.
 */
package com.cyvabex.client.common.ui.viewmodel;

import com.cyvabex.client.common.base.viewmodel.BaseViewModel;

public final class DefaultViewModel extends BaseViewModel {
}

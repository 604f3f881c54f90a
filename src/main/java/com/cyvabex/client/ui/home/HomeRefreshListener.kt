/*
 * Handles a pull-to-refresh by showing the fragment's offline layout, stopping the spinner at once
 * and asking the view model to reload personal accounts.
 */
package com.cyvabex.client.ui.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

//region Refresh Listener
class HomeRefreshListener(val fragment: HomeRootFragment, val refreshLayout: SwipeRefreshLayout ) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.showOfflineLayout();
        refreshLayout.isRefreshing = false
        fragment.viewModel.loadPersonalAccounts()
    }
}
//endregion

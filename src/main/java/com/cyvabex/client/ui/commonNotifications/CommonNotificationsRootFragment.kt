/*
 * Hosts the notifications list. initViews requests the current account's notifications in the view
 * model's scope and stores the wrapped result in responseLiveData. initLiveData observes that
 * LiveData and, on success, installs a new adapter and a vertical LinearLayoutManager on the
 * RecyclerView. Non-success results are ignored here. One CommonNotificationsViewModel instance
 * serves as both the base and the global-errors view model.
 */
package com.cyvabex.client.ui.commonNotifications

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import accountinfo.AccountInfoApiHolder
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.databinding.FragmentCommonNotificationsRootBinding
import com.cyvabex.client.util.AccountStore
import kotlinx.coroutines.launch
import result.ApiResult
import java.util.Locale

class CommonNotificationsRootFragment: BaseGlobalErrorsFragment(R.layout.fragment_common_notifications_root) {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * the success branch needs the view to exist when a result arrives.
     */
    lateinit var binding: FragmentCommonNotificationsRootBinding
    private val viewModelLazy: CommonNotificationsViewModel by viewModels()

    override fun initLiveData() {
        observeLiveData(viewModelLazy.responseLiveData) { result ->
            when(result) {
                is ApiResult.Success -> {
                    // A success with no body makes !! throw. The list's own size becomes the
                    // adapter's item count, which keeps the two in step.
                    val data = result.data!!.data
                    val size = result.data!!.data.size
                    val notificationsAdapter = CommonNotificationsAdapter(data, size, this)

                    binding.rvCommonNotifications.let {
                        // Each success replaces both the layout manager and the adapter, so the
                        // list is rebuilt from scratch.
                        it.layoutManager = LinearLayoutManager(it.context).apply {
                            orientation = LinearLayoutManager.VERTICAL
                        }
                        it.adapter = notificationsAdapter
                    }
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        // viewModelScope runs on the main dispatcher, which is why responseLiveData.value can be
        // assigned directly.
        viewModelLazy.viewModelScope.launch(viewModelLazy.exceptionHandler) {
            viewModelLazy.responseLiveData.value = viewModelLazy.safeApiCall {
                // With no current account, empty strings are sent for the session and account
                // number instead of skipping the request.
                val sessionId = AccountStore.getCurrentAccount()?.sessionId ?: ""
                val ppnumber = AccountStore.getCurrentAccount()?.activeAccount ?: ""
                AccountInfoApiHolder.api.getCommonNotifications(
                    sessionId = sessionId,
                    accountNo = ppnumber,
                    timestamp = System.currentTimeMillis()
                )
            }
        }
    }

    override val viewModel: BaseViewModel
        get() = viewModelLazy

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonNotificationsRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun getCurrentLocale(): Locale? {
        // Returns null when the fragment has no context, and callers treat that as non-English.
        val configuration = context?.resources?.configuration ?: return null
        // From API 24 the first entry of the locale list is used, and earlier versions use the
        // single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else configuration.locale
    }
}

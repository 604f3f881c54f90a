package com.cyvabex.client.ui.indications

import androidx.lifecycle.MutableLiveData
import w6.GasMeterApiHolder
import com.google.android.play.core.assetpacks.e1_2
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.calendar
import com.cyvabex.client.util.dateFormat
import com.cyvabex.client.util.getCurrentDateFormatted
import java.util.Calendar
import java.util.Date
import kotlin.collections.r_2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import result.ApiResult

class IndicationsViewModel : BaseGlobalErrorsViewModel() {
    val meterList = MutableLiveData<ArrayList<GasMeterData>>()
    val message = MutableLiveData<String>()
    var accountList: List<String?> = emptyList()
    lateinit var listGasMeterData: ArrayList<GasMeterData>

    /**
     * listGasMeterData must be assigned before this call; otherwise reading the lateinit property
     * throws UninitializedPropertyAccessException.
     */
    suspend fun getListGasMeterData(accountNo: String) {
        coroutineScope {
            // Each meter's requests are run one after another, blocking until all are done
            runBlocking {
                listGasMeterData.forEach {
                    val lastData = async {
                        lastGasMeterReadAsync(accountNo, it)
                    }.await()
                    if (lastData is ApiResult.Success) {
                        if (lastData.data?.data != null) {
                            // On a failed call or null payload the meter keeps its previous
                            // lastReadData.
                            it.lastReadData = lastData.data!!.data
                        }
                    }

                    val possibleData = async { safeApiCall { possibleGasMeterRequest(accountNo, it) } }.await()
                    if (possibleData is ApiResult.Success) {
                        it.possibleData = possibleData.data!!.data
                    }

                    val historyGasMeterData = async {
                        historyReadingsGasMeterAsync(accountNo)
                    }.await()
                    if (historyGasMeterData is ApiResult.Success) {
                        if (historyGasMeterData.data?.data != null) {
                            it.historyData = historyGasMeterData.data
                            val resultList: MutableSet<String?> = r_2.E0(e1_2.F(historyGasMeterData.data))
                            resultList.addAll(it.historyData?.meter_no ?: listOf())
                            // accountList is replaced for every meter with history, so after the
                            // loop it holds the set built for the last such meter.
                            accountList = r_2.B0(resultList)
                        }
                    }

                    // Remote readings are requested only for meters whose modem flag equals 1.
                    if (it.meterData.modem == 1) {
                        val remoteMeterage = async {
                            safeApiCall {
                                GasMeterApiHolder.api.getInfoAboutRemoteCollectMeterage(
                                    AccountStore.getCurrentAccount()?.sessionId.orEmpty(),
                                    accountNo,
                                    it.meterData.meter_no,
                                    dateFormat.format(calendar.apply {
                                        // The query period starts on day 1 of the current month
                                        // and ends today.
                                        time = Date()
                                        add(Calendar.YEAR, 0)
                                        set(Calendar.DATE, 1)
                                    }.time),
                                    getCurrentDateFormatted()
                                )
                            }
                        }.await()
                        if (remoteMeterage is ApiResult.Success) {
                            if (remoteMeterage.data?.data != null) {
                                it.remoteData = remoteMeterage.data
                            }
                        }
                    }
                }
            }
            // This runs only after every meter's requests have finished. An empty list posts the
            // no-data message and leaves meterList unchanged.
            if (listGasMeterData.isEmpty()) message.value =
                App.instance.resources.getString(R.string.indicators_no_data)
            else meterList.value = listGasMeterData
        }
    }
}

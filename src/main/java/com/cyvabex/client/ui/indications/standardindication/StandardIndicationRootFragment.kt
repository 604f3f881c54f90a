/*
 * Shows a gas meter's reading-submission screen: a header with the meter number and status, a
 * pager for entering readings, a table of recent readings, and a success or blocked block. Data
 * flows from onCreate or a swipe refresh into the view model, and the gasMeterDataLive observer
 * stores meterData, picks a status code, fills the header and then rebuilds the pager and table
 * through initIndicationsPager. The root view is kept across view recreations, so every rebuild
 * first removes the previous callbacks, tab mediator and table rows. Photo-recognition results
 * arrive through two further observers, keyed in App.Prefs by the active account joined with the
 * meter number. Both use meterData and the adapter, so they need a gas meter load to have finished
 * first.
 */
package com.cyvabex.client.ui.indications.standardindication

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.account.AccountRootClickListener
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.indications.IndicationStatusCode
import com.cyvabex.client.ui.indications.PhotoRecognitionStatusCode
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.dateFormat
import com.cyvabex.client.util.formatDouble
import com.cyvabex.client.util.getBillingPeriodStart
import com.cyvabex.client.util.getTodayFormatted
import com.cyvabex.client.util.normalizeDateSeparators
import com.cyvabex.client.api.gasmeters.data.BillingLastMeterage
import com.cyvabex.client.databinding.FragmentStandardIndicationRootBinding
import adapter.IndicationsPagerAdapter
import app.client.core.ui.indications.callback.StandardIndicationCallback
import com.cyvabex.client.ui.indications.viewpager.fragment.IndicationPhotoPageRootFragment

/**
 * Фрагмент, показывающий пользователю форму для отправки показаний счетчика газа
 */
class StandardIndicationRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_standard_indication_root),
    StandardIndicationListener, StandardIndicationCallback {
    /**
     * Also returned as globalErrorsViewModel below, so the base class's error handling works on
     * this same instance.
     */
    override val viewModel by viewModels<StandardIndicationViewModel>()
    private val navArgs: StandardIndicationRootFragmentArgs by navArgs()
    /**
     * Passed unchanged to every getGasMeterData call, both the first load and each refresh.
     */
    private val argData by lazy { navArgs.gasMeterData }
    /**
     * An empty value means navigation brought no photo error. onCreate loads data only in that
     * case, and the meter data observer paints the header red when it is non-empty.
     */
    private val sendPhotoError: String by lazy {navArgs.sendPhotoError}
    /**
     * Assigned only in the gasMeterDataLive observer. Being lateinit, reading it before the first
     * emission throws, and getSavedSendPhotoError and both photo observers read it.
     */
    lateinit var meterData: GasMeterData

    /**
     * The cached root view. It is non-null once onCreateView has inflated the binding, and it
     * outlives view destruction because the fragment keeps the reference.
     */
    private var rootLayout: SwipeRefreshLayout? = null

    /**
     * Assigned once, together with rootLayout, so it always refers to the views of the cached
     * root.
     */
    lateinit var binding: FragmentStandardIndicationRootBinding

    /**
     * Set before leaving for the personal accounts screen and used up in onResume. It is saved
     * under "persAccWasCalled" so it survives recreation.
     */
    private var personalAccountCalled: Boolean = false

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // With a non-empty sendPhotoError no gas meter request is made here, and the swipe-refresh
        // listener is then the other caller of getGasMeterData.
        super.onCreate(savedInstanceState)
        //Перед началом запроса данных включаем режим офлайн
        showOfflineLayout()

        //Если не пришла ошибка об отправке фото повтагиваем данные
        if(sendPhotoError == "") viewModel.getGasMeterData(argData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Корневой вью создается один раз и переиспользуется при повторном создании вью
        var layout = rootLayout
        // Only the first call inflates. Later calls ignore inflater and container and hand back
        // the same view tree.
        if (layout == null) {
            binding = FragmentStandardIndicationRootBinding.inflate(inflater, container, false)
            layout = binding.root
            rootLayout = layout
        }
        return layout
    }

    /**
     * Replaced by a new instance on each initIndicationsPager call. The photo observers call
     * updatePages on whichever instance is current.
     */
    lateinit var indicationsPagerAdapter: IndicationsPagerAdapter

    // The pager's callbacks and tab mediator, kept so that each rebuild replaces the previous ones.
    private val pageChangeCallback by lazy { PageChangeCallback(this) }
    private val pageChangeListener by lazy { StandardIndicationPageChangeListener(this) }
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Binds the click handlers and pull-to-refresh, then asks for global info. The meter data
     * itself arrives through the observers in initLiveData.
     */
    override fun initViews() {
        with(binding) {
            //По клику раскрываем или скрываем пояснение
            informationNotCorrectLayout.setOnClickListener { informationNotCorrectExplain() }

            // Подтягиваем имя и номер активного аккаунта
            personalAccountCard.bindAccount(
                BaseViewModel.activeAccountName.orEmpty(),
                BaseViewModel.activeAccount.orEmpty(),
            )
            // The flag is set before navigating, so that on return onResume also pops this screen.
            personalAccountCard.onActivePersonalAccountClick = {
                //При клике на активный аккаунт переходим на экран аккаунтов
                personalAccountCalled = true
                navigateTo(ActionOnlyNavDirections(R.id.navigation_standard_indication_root_to_navigation_personal_accounts_root))
            }

            //При клике на историю показаний мы уходим на экран истории по этому счетчику
            meterHistoryLayout.setOnClickListener { meterHistory() }
            with(swipeRefresh) {
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorOrange
                    )
                )
                setProgressBackgroundColorSchemeColor(Color.WHITE)
                // Clearing the header texts and hiding the pager keeps stale values off screen
                // during the reload. The spinner is stopped by either the data observer or the
                // loadFailedEvent observer.
                setOnRefreshListener {
                    binding.gasMeterNumberText.text = ""
                    binding.gasMeterStatusText.text = ""
                    binding.vpIndications.visibility = View.GONE
                    viewModel.getGlobalInfo()
                    viewModel.getGasMeterData(argData)
                }
            }

            // The answer lands in the globalInfoLive observer, which decides whether the
            // inconsistency banner is shown.
            viewModel.getGlobalInfo()

        }
    }

    override fun initLiveData() {
        with(viewModel) {
            //Получаем данные о вошедшем пользователе
            observeLiveData(globalInfoLive) { globalInfo ->
                if (globalInfo != null) {
                    // The banner shows only when the data is inconsistent. The arrow and
                    // explanation are reset to collapsed, the state informationNotCorrectExplain
                    // toggles from.
                    binding.informationNotCorrectLayout.visibility =
                        if (globalInfo.hasInconsistentData) View.VISIBLE else View.GONE

                    val imageArrow = resources.getDrawable(R.drawable.ic_arr_down)
                    binding.arrowIcon.background = imageArrow
                    binding.informationNotCorrectExplainText.visibility = View.GONE
                }
            }
            //Получаем данные о счетчике
            observeLiveData(gasMeterDataLive) { data ->
                meterData = data
                // Cleared first, because the status branches below leave it empty for codes they
                // don't handle and when the meter is on verify.
                binding.gasMeterStatusText.text = ""
                // When no possible data is present, the code of UNFORESEEN_SITUATION is used as
                // the status code.
                val dismissCodePosible =
                    data.possibleData?.status_code ?: IndicationStatusCode.UNFORESEEN_SITUATION.value
                val dismissCode = IndicationStatusCode.findByValue(dismissCodePosible)
                val lastMeterages: ArrayList<BillingLastMeterage> = arrayListOf()
                if (!(data.historyData
                        ?.data == null || data.historyData?.data!!.isEmpty())
                ) {

                    // Keeps only history entries whose meter_no equals this meter's.
                    data.historyData?.data?.forEach { metter ->
                        if (metter.meter_no == data.meterData.meter_no) lastMeterages.add(
                            metter
                        )
                    }

                    val lastMeterageValue =
                        if (!lastMeterages.isNullOrEmpty()) lastMeterages.first().value else 0.0
                }


                binding.gasMeterNumberText.text =
                    getString(R.string.meter_number, data.meterData.meter_no)

                //Если счетчик находится на проверке то убираем пейджер с вводом показаний и показываем блок проверки
                if (data.meterData.is_on_verify == 1) {
                    binding.vpIndications.visibility = View.GONE
                    binding.indicationOnVerifyLayout.visibility = View.VISIBLE
                } else {
                    binding.vpIndications.visibility = View.VISIBLE
                    val lastReadData = data.lastReadData
                    var channel: String? = null
                    // The let is called without a safe call, so it always runs and channel becomes
                    // either the stored channel or null.
                    lastReadData?.localLastMeterage?.channel.let { channel = it }
                    if (channel != null) {
                        // A channel equal to the localized meterages_source_ocr string is shown
                        // under the photoficsation label instead.
                        if (channel!! == resources.getString(R.string.meterages_source_ocr)) channel =
                            resources.getString(R.string.photoficsation)
                    }
                    // For DATA_STILL_PROCESS the last local value is formatted, defaulting to 0.0
                    // when missing. A known channel is appended in parentheses, for example the
                    // formatted value followed by " (" + channel + ")". Any code not listed gives
                    // an empty status.
                    val status = when (dismissCode) {
                        IndicationStatusCode.DATA_STILL_PROCESS -> {
                            val value =
                                lastReadData?.localLastMeterage?.value ?: 0.0
                            if (!channel.isNullOrEmpty()) {
                                val stringValue =
                                    value.formatDouble()
                                getString(R.string.indications_processing, "$stringValue ($channel)")
                            } else {
                                val stringValue =
                                    value.formatDouble()
                                getString(R.string.indications_processing, stringValue)
                            }
                        }
                        IndicationStatusCode.VALUE_ABLE_TO_SEND -> {
                            getString(R.string.indications_process_pass_date, getBillingPeriodStart())
                        }
                        IndicationStatusCode.VALUE_LESS_ACTUAL, IndicationStatusCode.READ_NOT_CORRESPOND_PROFILE -> {
                            getString(R.string.indications_process_error)
                        }
                        else -> { "" }
                    }

                    binding.gasMeterStatusText.text = status
                }

                // Runs whatever is_on_verify is. For these codes showSuccess replaces the pager
                // with the success block.
                when (dismissCode) {
                    IndicationStatusCode.TRANSMISSION_PERIOD_CLOSED -> showSuccess(
                        getString(R.string.billing_period_closed),
                        getString(R.string.no_need_to_pass_indication_data)
                    )
                    IndicationStatusCode.READ_ALREADY_WORKED_OUT, IndicationStatusCode.ALREADY_TRANSMITTED_TODAY -> showSuccess(
                        getString(R.string.thank_you),
                        getString(R.string.indication_read_already_processed)
                    )
                    else -> { }
                }

                // The current-account check comes first and short-circuits, because
                // getSavedSendPhotoError dereferences the current account with !!. When a photo is
                // being watched for this account and meter, the toolbar is restyled and
                // recognition state is requested with the stored value. Otherwise a photo error
                // from navigation turns the header red.
                if(AccountStore.getCurrentAccount() != null && getSavedSendPhotoError() != null) {
                    // Requires the host activity to be MainActivity. Any other host makes the cast
                    // throw.
                    val toolbar = (activity as MainActivity).binding.toolbar as MaterialToolbar
                    toolbar.background = resources.getDrawable(R.color.white)
                    toolbar.setTitleTextColor(resources.getColor(R.color.black))
                    toolbar.title = resources.getString(R.string.indications)
                    viewModel.getPhotoRecognitionState(meterData.meterData.meter_no, getSavedSendPhotoError()!!)
                } else if(sendPhotoError != "") {
                    binding.gasMeterNumberText.setTextColor(resources.getColor(R.color.colorRed))
                    binding.gasMeterStatusText.text = resources.getString(R.string.handle_indications_error)
                    binding.gasMeterStatusText.setTextColor(resources.getColor(R.color.colorRed))
                }

                // Runs after every earlier visibility change, so a blocked meter hides all input,
                // verify and success views whatever was set above. The inconsistency banner is
                // reused to show the blocked title and explanation.
                if(meterData.blockedSendMeterages) {
                    binding.gasMeterStatusText.isVisible = false
                    binding.gasMeterErrorIcon.isVisible = false
                    binding.gasMeterCard.isVisible = false
                    binding.vpIndications.isVisible = false
                    binding.indicationSuccessLayout.isVisible = false
                    binding.indicationOnVerifyLayout.isVisible = false

                    binding.informationNotCorrectLayout.isVisible = true
                    binding.informationNotCorrectTitleText.text = resources.getString(R.string.send_metrages_blocked_title)
                    binding.informationNotCorrectExplainText.text = resources.getString(R.string.send_metrages_blocked_explain)

                }

                // The pager and table are rebuilt on every emission, including for blocked or
                // on-verify meters where the pager stays hidden.
                initIndicationsPager(dismissCode)
                hideOfflineLayout()
                //Останавливаем индикатор обновления
                binding.swipeRefresh.isRefreshing = false

            }

            //При неудачной загрузке скрываем офлайн-режим и индикатор обновления
            observeLiveData(loadFailedEvent) {
                hideOfflineLayout()
                binding.swipeRefresh.isRefreshing = false
            }

            observeLiveData(photoRecognitionLive) {
                // While the status is "queued" the watch entry is kept, so the next data load asks
                // for the recognition state again. The rate dialog is posted to appear 1500 ms
                // later.
                if(it.status == "queued") {
                    binding.gasMeterStatusText.text = getString(R.string.photo_indication_sent)
                    //Отрисовка диалога попапа с оценкой приложения через полторы секунды
                    val handler = Handler()
                    handler.postDelayed({
                        showRateAppDialog()
                    }, 1500)
                } else {
                    if(it.status == "success") {
                        // On success the recognized valueNumber is shown as the value being
                        // processed, and the success block replaces the pager.
                        binding.gasMeterStatusText.text = resources.getString(R.string.indications_processing, it.result.valueNumber.toString())
                        val title = getString(R.string.thank_you)
                        val descr = getString(R.string.indication_submitted_for_processing, it.result.valueNumber.toString(),  getTodayFormatted())
                        showSuccess(title, descr)
                    }

                    // Any status other than "queued" ends the watch. Pages are refreshed and the
                    // prefs entry is removed under the same key getSavedSendPhotoError reads: an
                    // account "A1" and meter "M7" give "A1M7".
                    indicationsPagerAdapter.updatePages()
                    App.Prefs.removePhotoForWatching("${AccountStore.getCurrentAccount()!!.activeAccount}${meterData.meterData.meter_no}")
                }
            }

            // The photo page is always refreshed and marked in orange and red and the watch entry
            // removed. A red status message follows only for a 400 or 404 response with a mapped
            // status code, and any other error returns early after the restyling.
            observeLiveData(photoRecognitionErrorLive) {
                indicationsPagerAdapter.updatePages()
                val photoFragment = indicationsPagerAdapter.photoFragment
                photoFragment.getBinding().captionText?.setTextColor(photoFragment.resources.getColor(R.color.colorOrange))
                photoFragment.getBinding().cameraIcon?.setImageResource(R.drawable.ic_camera_orange)
                // The red button background is set only when the drawable lookup through the photo
                // page's activity gives a result, which needs that page to be attached.
                if(photoFragment.activity?.resources?.getDrawable(R.drawable.bg_button_red) != null) photoFragment.setButtonBackground(photoFragment.activity!!.resources!!.getDrawable(R.drawable.bg_button_red))

                App.Prefs.removePhotoForWatching("${AccountStore.getCurrentAccount()!!.activeAccount}${meterData.meterData.meter_no}")
                // Each branch of the two whens assigns cause, and every other path returns, so
                // cause is always set when the message is shown.
                val cause: Int
                // On 400, file and format problems share invalid_data_format, and storage or
                // resize failures share unable_to_transfer_photo. FILE_SIZE_TOO_BIG, for example,
                // maps to file_is_to_big_for_processing.
                if(it != null && it.responseCode == 400) {
                    when(PhotoRecognitionStatusCode.findByValue(it.statusCode)) {
                        PhotoRecognitionStatusCode.FILE_SIZE_TOO_BIG -> cause = R.string.file_is_to_big_for_processing
                        PhotoRecognitionStatusCode.FILE_TYPE_NOT_ALLOWED -> cause = R.string.invalid_data_format
                        PhotoRecognitionStatusCode.DIRECTORY_NOT_WRITABLE_OR_EXECUTABLE -> cause = R.string.invalid_data_format
                        PhotoRecognitionStatusCode.METERAGE_WAS_NOT_RECOGNIZED -> cause = R.string.meter_readings_not_recognised
                        PhotoRecognitionStatusCode.PHOTO_TYPE_IS_NOT_ALLOWED -> cause = R.string.invalid_data_format
                        PhotoRecognitionStatusCode.UNEXPECTED_BEHAVIOR_ON_PRODUCE_RECOGNITION_TASK -> cause = R.string.unexpected_recognition_error
                        PhotoRecognitionStatusCode.APPLICATION_CANNOT_CREATE_TEMPORARY_FILE -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.APPLICATION_CANNOT_WRITE_FILE_TO_STORAGE -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.APPLICATION_CANNOT_WRITE_TO_LOCAL_STORAGE -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.APPLICATION_CANNOT_RESIZE_IMAGE -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.METERAGE_PHOTO_HAS_WRONG_SOURCE_FOR_RECOGNIZING -> cause = R.string.invalid_data_format
                        else -> return@observeLiveData
                    }
                } else if(it != null && it.responseCode == 404) {
                    // Every mapped 404 code gives the same unable_to_transfer_photo message.
                    when(PhotoRecognitionStatusCode.findByValue(it.statusCode)) {
                        PhotoRecognitionStatusCode.PROFILE_DOES_NOT_HAS_ANY_ACCOUNT_NUMBER -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.THE_ACCOUNT_NOT_FOUND_IN_SPECIFIED_CITY -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.SOMETHING_CANNOT_BE_FOUND_IN_API_ENTITIES -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.CUSTOMER_NOT_FOUND -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.REQUESTED_ENTITY_NOT_FOUND -> cause = R.string.unable_to_transfer_photo
                        PhotoRecognitionStatusCode.METER_NOT_OWNED_BY_ACCOUNT_NUMBER -> cause = R.string.unable_to_transfer_photo
                        else -> return@observeLiveData
                    }
                } else {
                    return@observeLiveData
                }

                binding.gasMeterStatusText.text = resources.getString(cause)
                binding.gasMeterStatusText.setTextColor(resources.getColor(R.color.colorRed))
            }
        }
    }

    /**
     * A fresh adapter is built from the current meterData, the status code and sendPhotoError,
     * with this fragment passed in two of its parameters.
     */
    private fun initIndicationsPager(dismissCode: IndicationStatusCode) {
        indicationsPagerAdapter = IndicationsPagerAdapter(
            this,
            meterData,
            this,
            dismissCode,
            sendPhotoError
        )
        val viewPager = binding.vpIndications.apply {
            // State saving is turned off because the adapter is recreated on every load, so the
            // pager has no earlier state worth restoring.
            this.isSaveEnabled = false
            adapter = indicationsPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 2
            // Unregistering before registering keeps repeated rebuilds of the reused pager from
            // stacking the same callback several times.
            unregisterOnPageChangeCallback(pageChangeCallback)
            registerOnPageChangeCallback(pageChangeCallback)
        }
        // The adapter names the tabs after its pages.
        val callbackDispatcher = indicationsPagerAdapter
        // The previous mediator is detached before a new one binds the same TabLayout to the new
        // adapter. attach then builds the tabs from it.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.gasMeterTabs,
            viewPager,
            callbackDispatcher
        ).apply { attach() }
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        // Moving to page 1 and then back to 0 yields selection changes, so the registered
        // callbacks see page 0 chosen even when the pager already showed it. The pager ends on the
        // index given by defaultPosition.
        viewPager.currentItem = 1
        viewPager.currentItem = 0

        //Заполняем таблицу последних показаний по этому счетчику
        // The rows of the previous load are removed first, as the root layout is reused; the
        // header row stays.
        binding.tableLayout.removeViews(1, binding.tableLayout.childCount - 1)
        // Without history data the method stops here, leaving only the header row and the table's
        // visibility unchanged.
        val history = meterData.historyData?.data ?: return
        val lastMeterages: ArrayList<BillingLastMeterage> = arrayListOf()
        if(!(history == null || history.isEmpty())) {
            meterData.historyData?.data?.forEach { metter ->
                if (metter.meter_no == meterData.meterData.meter_no) lastMeterages.add(metter)
            }
        }
        // When no entry matches this meter, the table keeps just its header row.
        if (!lastMeterages.isNullOrEmpty()) {
            binding.tableLayout.visibility = View.VISIBLE

            for (i in lastMeterages.indices) {
                // At most three history rows are added, and nothing is added once the table holds
                // four children. The return also ends the method, which is safe only because the
                // loop is its last step.
                if (i >= 3 || binding.tableLayout.childCount >= 4) return

                // The row is inflated without a parent, so addView gives it the table's default
                // layout params.
                val row =
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.item_history_table_row,
                        null
                    )

                // A missing created_at leaves the date cell empty. Otherwise it is formatted with
                // dateFormat and its separators normalized.
                row.findViewById<TextView>(R.id.tv_history_date).text =
                    lastMeterages[i].created_at?.let { dateFormat.format(it).normalizeDateSeparators() } ?: ""
                row.findViewById<TextView>(R.id.tv_history_data).text =
                    lastMeterages[i].value.formatDouble()
                row.findViewById<TextView>(R.id.tv_history_source).text =
                    lastMeterages[i].value_source

                binding.tableLayout.addView(row)
            }
        }
    }

    /**
     * Called by a page when it has finished, to fit the pager's height to the page now shown.
     */
    override fun onCompleted() {
        scrollToPage(binding.vpIndications.currentItem)
    }

    /**
     * Fits the pager's height to a page rather than moving to it. Pages are looked up in
     * childFragmentManager.fragments by position, and when that list is shorter than position
     * nothing happens.
     */
    fun scrollToPage(position: Int){
        if(childFragmentManager.fragments.size > position){
            val view = childFragmentManager.fragments[position].view
            if (view != null) {
                val pager = binding.vpIndications
                // Подгоняем высоту пейджера под содержимое выбранной страницы
                view.post {
                    // The page is measured at its exact width with unconstrained height, so
                    // measuredHeight is its full content height. Content 640 px tall, for example,
                    // sets the pager to 640 px.
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // The layout params are reassigned only when the height differs, avoiding a
                    // needless layout pass.
                    if (pager.layoutParams.height != view.measuredHeight) {
                        pager.layoutParams = pager.layoutParams.also { params -> params.height = view.measuredHeight }
                    }
                }
            }
        }
    }

    /**
     * Called after a reading is sent, and by onIndicationScanned. It schedules the rate dialog,
     * swaps the pager for the success block citing the billing period start, and shows the value
     * as being processed.
     */
    override fun onValueChanged(value: Double) {
        val handler = Handler()
        handler.postDelayed({showRateAppDialog()}, 1500)

        rootLayout?.findViewById<ViewPager2>(R.id.vp_indications)?.visibility = View.GONE
        rootLayout?.findViewById<LinearLayout>(R.id.ll_indication_success)?.visibility = View.VISIBLE
        rootLayout?.findViewById<TextView>(R.id.tv_indication_success_title)?.text = getString(R.string.thank_you)
        rootLayout?.findViewById<TextView>(R.id.tv_indication_success_description)?.text =
            getString( R.string.indication_submitted_for_processing, value.formatDouble(), getBillingPeriodStart())
        binding.gasMeterStatusText.text = getString(R.string.indications_processing, value.formatDouble())
    }

    /**
     * Отображение блока с результатом передачи показаний
     **/
    fun showSuccess(title: String, description: String) {
        // Views are looked up through the cached rootLayout. While it is null nothing changes.
        rootLayout?.findViewById<ViewPager2>(R.id.vp_indications)?.visibility = View.GONE
        rootLayout?.findViewById<LinearLayout>(R.id.ll_indication_success)?.visibility = View.VISIBLE
        rootLayout?.findViewById<TextView>(R.id.tv_indication_success_title)?.text = title
        rootLayout?.findViewById<TextView>(R.id.tv_indication_success_description)?.text = description
    }

    private fun meterHistory() {
        // Hands the history navigation to AccountRootClickListener, passing meterHistoryLayout as
        // the clicked view.
        AccountRootClickListener(this, 6).onClick(binding.meterHistoryLayout)
    }

    private fun informationNotCorrectExplain() {
        // Toggles the explanation and keeps the arrow in step: pointing down when collapsed, up
        // when expanded.
        if (binding.informationNotCorrectExplainText.isVisible) {
            val imageNotUp = resources.getDrawable(R.drawable.ic_arr_down)
            binding.arrowIcon.background = imageNotUp
            binding.informationNotCorrectExplainText.visibility = View.GONE
        } else {
            val imageUp = resources.getDrawable(R.drawable.ic_arr_up)
            binding.arrowIcon.background = imageUp
            binding.informationNotCorrectExplainText.visibility = View.VISIBLE
        }
    }

    //Получение сохраненных данных по отправленному фото для текущего счета и счетчика
    fun getSavedSendPhotoError(): String? {
        // Returns null when nothing is watched for this account and meter. It throws when there is
        // no current account or meterData is not yet set.
        return App.Prefs.getPhotosForWatching()["${AccountStore.getCurrentAccount()!!.activeAccount}${meterData.meterData.meter_no}"]
    }

    override fun onResume() {
        super.onResume()
        //Проверка возврата на текущий фрагмент с активного аккаунта
        if(personalAccountCalled) {
            personalAccountCalled = false
            navigateBack()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here so that a recreated fragment still pops back after returning from the
        // accounts screen.
        outState.putBoolean("persAccWasCalled", personalAccountCalled)
    }
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Restored before onResume runs, so the check there sees the saved value.
            personalAccountCalled = savedInstanceState.getBoolean("persAccWasCalled", false)
        }
    }

    // The scanner page's calls: its tab switch, help, settings and the value it had sent.
    override fun switchToTab(position: Int) {
        // Lets a page switch the pager to another tab.
        binding.vpIndications.currentItem = position
    }

    override fun showHowToUseScanner() {
        // The help screen is marked as shown before navigating to it.
        viewModel.markHowToUseScannerShown()
        navigateTo(ActionOnlyNavDirections(R.id.navigation_helper_root))
    }

    override fun openAppSettings() {
        // Delegates to the photo page's shared helper, with this fragment as the caller.
        IndicationPhotoPageRootFragment.openAppSettings(this)
    }

    override fun onIndicationScanned(value: Double) {
        // A scanned value takes the same success path as one entered by hand.
        onValueChanged(value)
    }

    companion object {
        // The page the pager starts on (the photo page).
        const val defaultPosition = 0
    }
}

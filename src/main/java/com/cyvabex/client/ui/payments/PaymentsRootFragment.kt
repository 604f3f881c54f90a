/*
 * Drives the payments tab from the LiveData streams of its PaymentsViewModel. initViews wires the
 * clicks, switches and amount fields, then, only when there is an active account, refreshes the
 * account and loads the accounts and the gateways; initLiveData turns each result into balances,
 * the gateway pager or a move to a result screen. The view model's feeParams holds the invoices
 * built from the two amount rows: updateAmounts rewrites it after each balance, and pay and the
 * pay button read it, so they act on the amounts last passed through it. Payment and pay results
 * are cleared after navigating, so each fires once.
 */
package com.cyvabex.client.ui.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.payment.PaymentConfig
import com.cyvabex.client.R
import com.cyvabex.client.api.payment.data.GatewayDataObjectApiModel
import com.cyvabex.client.api.personalaccount.data.AccountInfoDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.databinding.FragmentPaymentsRootBinding
import com.cyvabex.client.payments.googlepay.GooglePayResponse
import com.cyvabex.client.ui.accounts.ClickRouter
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.util.isActiveAccountInBills
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import kotlinx.coroutines.launch
import result.ApiResult
import java.util.Locale

/**
 * The payments tab: the active account's gas and delivery debts and its debt to a gas company, the
 * amounts to pay (each behind a switch) with the fee, the gateways (iPay, and Google Pay where the
 * wallet is ready) and the pay button. From here a personal account is added or removed and the
 * payments history opens.
 */
class PaymentsRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_payments_root) {

    /**
     * Scoped to this fragment; the same instance also answers as the global errors view model
     * below.
     */
    override val viewModel: PaymentsViewModel by viewModels()
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    /**
     * Set in onCreateView; every view access in initViews, the observers and the listeners relies
     * on it, and reading it earlier throws.
     */
    lateinit var binding: FragmentPaymentsRootBinding

    /** The account's data, handed on to the payments history (SharedClickListener kind 11). */
    var accountData: AccountInfoDataObjectApiModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = FragmentPaymentsRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        setBottomBarVisible(true)
        binding.llDetailsHeader.setOnClickListener(PaymentsClickListener(this, 0))
        binding.bAddPersonalAccount.setOnClickListener(PaymentsClickListener(this, 1))
        binding.llDelFromAccount.setOnClickListener(ClickRouter(this, 10))
        binding.tvPaymentsHistory.setOnClickListener(SharedClickListener(this, 11))
        binding.srlPayments.setOnRefreshListener { viewModel.refresh() }
        initAmount(binding.swGas, binding.tilGasAmount, binding.etGasAmount)
        initAmount(binding.swDelivery, binding.tilDeliveryAmount, binding.etDeliveryAmount)
        binding.bPay.setOnClickListener { currentGateway()?.let { pay(it) } }
        // Runs before the account check, so feeParams and the pay button match the switches even
        // when the screen stops at the no-account panel.
        updateAmounts()

        // With no active account, the content and pull-to-refresh are switched off and no request
        // is made.
        if (!BaseViewModel.hasActiveAccount()) {
            binding.llNoAccount.visibility = View.VISIBLE
            binding.llPaymentsContent.visibility = View.GONE
            binding.srlPayments.isEnabled = false
            return
        }
        binding.tvAccountNumber.text = getString(R.string.payments_personal_account, BaseViewModel.activeAccount)
        showLoading()
        viewModel.refresh()
        // Read here, while the fragment is attached, rather than inside the coroutine, where
        // requireActivity could throw if the fragment has gone by the time it runs.
        val activity = requireActivity()
        // Both loads run in the view model's scope, so they go on when the view is gone, and their
        // failures reach exceptionHandler.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.getAccounts(AccountStore.getLoginName())
        }
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            viewModel.getGateways(activity)
        }
    }

    override fun initLiveData() {
        // Loading and the refresh spinner stop on any result, failed ones too.
        observeLiveData(viewModel.accountInfoResult) { result ->
            hideLoadingLayout()
            binding.srlPayments.isRefreshing = false
            if (result is ApiResult.Success) {
                accountData = result.data?.data
                // A negative saldo is a debt; the balance is shown with the opposite sign (0.0 - x
                // keeps a zero from showing as -0.00).
                val balance = 0.0 - (accountData?.saldo?.toDoubleOrNull() ?: 0.0)
                binding.tvGasBalance.text = getString(R.string.payments_gas_balance, balance)
                // A saldo of "-125.50" gives a balance of 125.5, so the gas field shows 125.50
                // with its switch on; a saldo of "40" gives -40, the field shows 0.00 and the
                // switch goes off.
                setAmount(binding.swGas, binding.etGasAmount, balance)
                binding.tvPaymentsHistory.visibility = View.VISIBLE
            }
        }
        observeLiveData(viewModel.deliveryInfoResult) { result ->
            if (result is ApiResult.Success) {
                // The delivery debt is read from saldo_distribution; this observer leaves the
                // loading layout as it is.
                val balance = 0.0 - (result.data?.data?.saldo_distribution?.toDoubleOrNull() ?: 0.0)
                binding.tvDeliveryBalance.text = getString(R.string.payments_delivery_balance, balance)
                setAmount(binding.swDelivery, binding.etDeliveryAmount, balance)
            }
        }
        // A null company hides the debt line.
        observeLiveData(viewModel.selectedCompanyResult) { company ->
            binding.tvCompanyDebt.isVisible = company != null
            company?.let { binding.tvCompanyDebt.text = getString(R.string.payments_company_debt, it.name, it.saldo) }
        }
        observeLiveData(viewModel.billAccResult) { result ->
            if (result is ApiResult.Success && isActiveAccountInBills(BaseViewModel.activeAccount, result.data)) {
                binding.llBrokenOrBlockedAccount.visibility = View.VISIBLE
                binding.llPaymentsContent.visibility = View.GONE
                binding.tvBrokenOrBlockedTitle.text = getString(R.string.acc_number, BaseViewModel.activeAccount ?: "")
            }
        }
        observeLiveData(viewModel.invoiceState) { state ->
            if (state is GatewayResult.DataResult && state.dataList.isNotEmpty()) showGateways(state.dataList)
            else binding.llGateways.visibility = View.GONE
        }
        observeLiveData(viewModel.calculateFeeResult) { outcome ->
            when (outcome) {
                // Only the fee of the amounts now on screen is shown (an earlier request may
                // answer late).
                is PaymentOutcome.CalculateFeeSuccess -> if (outcome.invoice?.let { it == viewModel.feeParams.sumInvoiceCopeks } != false) {
                    // The check passes when the answer's invoice equals the current sum in
                    // copecks, or when the answer names no invoice.
                    binding.tvFee.visibility = View.VISIBLE
                    // Fee and amount come in copecks: a fee of 350 shows as 3.50.
                    binding.tvFee.text = getString(R.string.payments_fee, (outcome.fee ?: 0L) / 100.0)
                    binding.tvTotal.text = getString(R.string.payments_total, (outcome.amount ?: 0L) / 100.0)
                }
                // A payment's outcome is shown once: the value is cleared so that coming back to
                // the tab does not open the result screen again.
                is PaymentOutcome.PaymentSuccess -> {
                    hideLoadingLayout()
                    viewModel.calculateFeeResult.value = null
                    navigateTo(
                        ActionNavigationPaymentsRootToSuccessPaidRoot(
                            outcome.iPayPaymentId,
                            outcome.gasPaymentAmountInCopeks,
                            outcome.deliveryPaymentAmountInCopeks
                        )
                    )
                }
                is PaymentOutcome.PaymentError -> {
                    hideLoadingLayout()
                    viewModel.calculateFeeResult.value = null
                    navigateTo(ActionNavigationPaymentsRootToFailurePaidRoot(outcome.errorCode, outcome.message, outcome.invoiceId))
                }
                null -> Unit
            }
        }
        // The loading layout is hidden for every value, the cleared null included.
        observeLiveData(viewModel.payResult) { result ->
            hideLoadingLayout()
            when (result) {
                is ApiResult.Success -> {
                    viewModel.payResult.value = null
                    // A success without a pay_url is only cleared; nothing opens.
                    result.data?.data?.pay_url?.let { openWebView(it) }
                }
                is ApiResult.Failure -> {
                    viewModel.payResult.value = null
                    navigateTo(ActionNavigationPaymentsRootToFailurePaidRoot(result.statusCode, result.message, -1L))
                }
                null -> Unit
            }
        }
    }

    /**
     * The switch, focus and Done listeners of one row all work on the same amount field.
     */
    private fun initAmount(switch: SwitchMaterial, layout: TextInputLayout, amount: TextInputEditText) {
        switch.setOnCheckedChangeListener(SwitchCheckedListener(amount, this))
        amount.onFocusChangeListener = AmountFocusListener(amount, this, layout, switch)
        amount.setOnEditorActionListener(DoneActionListener(amount))
    }

    /** Fills the amount with the debt (nothing when there is none) and switches it on for a debt. */
    private fun setAmount(switch: SwitchMaterial, amount: TextInputEditText, debt: Double) {
        // Locale.US keeps a point as the decimal separator whatever the device locale, so
        // parseAmountInput reads the text back; maxOf turns a credit into 0.00.
        amount.setText(String.format(Locale.US, "%.2f", maxOf(debt, 0.0)))
        switch.isChecked = debt > 0.0
        // Called even when the switch state did not change, so the sum always follows the new
        // text.
        updateAmounts()
    }

    /**
     * The amounts of the switched-on rows become the invoices to pay (in copecks), and their fee is
     * asked for.
     */
    fun updateAmounts() {
        // Math.round rather than a cast to Long keeps a product such as 0.29 * 100, which is
        // 28.999999999999996 in Double, from losing a copeck; a switched-off row counts as 0
        // whatever its field holds.
        val gas = if (binding.swGas.isChecked) Math.round(parseAmountInput(binding.tilGasAmount) * 100) else 0L
        val delivery = if (binding.swDelivery.isChecked) Math.round(parseAmountInput(binding.tilDeliveryAmount) * 100) else 0L
        // Argument order is delivery, gas, then their sum.
        viewModel.feeParams = ClientInvoices(delivery, gas, delivery + gas)
        // The old fee is hidden and the total shows the sum without fee until the answer for these
        // amounts arrives.
        binding.tvFee.visibility = View.GONE
        binding.tvTotal.text = getString(R.string.payments_total, (delivery + gas) / 100.0)
        // A zero sum asks for no fee.
        if (delivery + gas > 0) viewModel.initIPayPreconditionsRequest(viewModel.feeParams)
        updatePayButtonBackground()
    }

    /** The pay button is orange and enabled while there is something to pay, grey otherwise. */
    fun updatePayButtonBackground() {
        val enabled = viewModel.feeParams.sumInvoiceCopeks > 0
        binding.bPay.isEnabled = enabled
        binding.bPay.background = ContextCompat.getDrawable(
            requireContext(),
            if (enabled) R.drawable.bg_button_orange else R.drawable.bg_button_grey
        )
    }

    private fun showGateways(gateways: List<GatewayDataObjectApiModel>) {
        // A tap finds the first gateway of the tapped type and pays with it.
        val adapter = GatewayAdapter(gateways) { type ->
            gateways.firstOrNull { GatewayAdapter.GatewayType.fromType(it.name) == type }?.let { pay(it) }
        }
        binding.llGateways.visibility = View.VISIBLE
        // The arrows show only when there is more than one gateway to move between.
        binding.ivPreviousGateway.isVisible = gateways.size > 1
        binding.ivNextGateway.isVisible = gateways.size > 1
        binding.vpGateways.adapter = adapter
        binding.vpGateways.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager positions run far beyond the list, so each is taken modulo the number of
                // gateways.
                binding.tvGatewayName.text = gateways[position % gateways.size].name
                // The arrow listeners are rebuilt on each page so that they move from the page now
                // shown.
                binding.ivNextGateway.setOnClickListener(NextPageListener(position, adapter, binding.vpGateways))
                binding.ivPreviousGateway.setOnClickListener(PreviousPageListener(position, binding.vpGateways))
            }
        })
        // The list is endless: start in its middle, on the first gateway.
        binding.vpGateways.setCurrentItem(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % gateways.size, false)
    }

    /**
     * Maps the pager's position back to a gateway the same way; null while there is no gateway
     * list or it is empty.
     */
    private fun currentGateway(): GatewayDataObjectApiModel? =
        (viewModel.invoiceState.value as? GatewayResult.DataResult)?.dataList
            ?.takeIf { it.isNotEmpty() }
            ?.let { it[binding.vpGateways.currentItem % it.size] }

    private fun pay(gateway: GatewayDataObjectApiModel) {
        // Both the pay button and a gateway tap end here, so nothing is paid while the sum is
        // zero.
        if (viewModel.feeParams.sumInvoiceCopeks <= 0) return
        // Gateway types other than iPay and Google Pay do nothing.
        when (GatewayAdapter.GatewayType.fromType(gateway.name)) {
            GatewayAdapter.GatewayType.I_PAY -> {
                showLoading()
                // The iPay payment takes the current invoices and the chosen gateway's id.
                viewModel.makeIPayWebPayment(viewModel.feeParams, gateway.id)
            }
            // The wallet hands back the card's token, which goes to the iPay payment.
            GatewayAdapter.GatewayType.GOOGLE_PAY ->
                viewModel.googlePayClient.loadPaymentData(PaymentConfig.paymentDataRequest(viewModel.feeParams.extra))
                    .addOnSuccessListener(requireActivity()) { paymentData ->
                        Gson().fromJson(paymentData.toJson(), GooglePayResponse::class.java)
                            ?.paymentMethodData?.tokenizationData?.token?.let { token ->
                                showLoading()
                                // Loading is shown only once a token has been parsed; only a
                                // success listener is registered, so a closed or failed wallet
                                // sheet leaves the screen as it was.
                                viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                                    viewModel.handleIPayPaymentRequest(token)
                                }
                            }
                    }
            else -> Unit
        }
    }

    companion object {
        /** The amount typed in the field, in hryvnias; a comma counts as the decimal point, anything unreadable as 0. */
        fun parseAmountInput(layout: TextInputLayout): Double =
            layout.editText?.text?.toString()?.replace(",", ".")?.toDoubleOrNull() ?: 0.0

        /** Opens the removal of the active personal account (ClickRouter kind 10). */
        fun removeAccountFromPayments(fragment: PaymentsRootFragment) {
            // The removal screen gets the active account from AccountStore's current account.
            fragment.navigateTo(
                ActionNavigationPaymentsRootToNavigationRemoveRoot(
                    RemoveMode.PERSONAL_ACCOUNT,
                    AccountStore.getCurrentAccount()?.activeAccount ?: ""
                )
            )
        }
    }
}

/*
 * Runs the screen for adding a personal account with a gas company. initViews starts in
 * counter-number mode and wires the fields and buttons. initLiveData fills gasCompaniesList from
 * the view model and builds a company dropdown filtered by the chosen tab's company_type.
 * submitPersonalAccount checks the fields and the picked company, then passes mode, cityMode and
 * the company's gas_city_id to viewModel.addPersonalAccount. The state observer then opens the
 * success screen, or the status observer maps the returned code or message to an error on one
 * field. The fields mode, cityMode, gasCompaniesList and selectedGasCompany carry the user's
 * choices between these calls.
 */
package com.cyvabex.client.ui.addpersonalaccount

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.cyvabex.client.R
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.utils.StringValueValidator
import com.cyvabex.client.databinding.FragmentAddPersonalAccountRootBinding

class AddPersonalAccountRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_add_personal_account_root) {

    /**
     * Holds "counter_number" or "parameter_x" and is set only through applyModeSettings;
     * submitPersonalAccount uses it to decide which request argument receives etCounterNumber's
     * text.
     */
    lateinit var mode: String

    /**
     * The company_type used to filter the dropdown: "delivery" for tab 0 and CYLINDERS_IDS_VALUE
     * for tab 1. It is also sent with the request.
     */
    var cityMode = "delivery"

    override val viewModel: AddPersonalAccountViewModel by viewModels()

    lateinit var binding: FragmentAddPersonalAccountRootBinding

    /**
     * Set by the gasCompaniesLiveData observer; until then it is uninitialized, and reading it
     * would throw.
     */
    lateinit var gasCompaniesList: List<GasCompanyDataObjectApiModel>

    /**
     * Assigned only when an item in the dropdown is clicked, so submitPersonalAccount must check
     * isInitialized before reading it.
     */
    lateinit var selectedGasCompany: GasCompanyDataObjectApiModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddPersonalAccountRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The base class reads its global errors from this same view model.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    override fun initViews() {
        // Counter-number mode is the starting state; applyModeSettings keeps the field in step
        // with the tab last tapped, and submitPersonalAccount reads it.
        mode = "counter_number"
        applyModeSettings("counter_number")
        setBottomBarVisible(false)

        binding.apply {

            bAddPersonalAccount.setOnClickListener { submitPersonalAccount() }

            tvGasCompany.setOnClickListener {
                // Tapping the field before the company list has arrived does nothing, rather than
                // reading the uninitialized list.
                if (this@AddPersonalAccountRootFragment::gasCompaniesList.isInitialized) {
                    setupGasCompanyDropdown(cityMode)
                }
            }

            tvCounterNumber.setOnClickListener {
                applyModeSettings("counter_number")
            }

            // The last-payment tab switches the shared input to "parameter_x" mode.
            tvLastPayment.setOnClickListener {
                applyModeSettings("parameter_x")
            }

            // Each of the three watchers re-checks the submit button on every edit, so the button
            // tracks the current contents of all three fields.
            tvGasCompany.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSubmitButtonState()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            etPersonalNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSubmitButtonState()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            etCounterNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSubmitButtonState()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

    }

    /**
     * The button is enabled, with an orange background, only when all three texts are non-empty.
     * For example, a picked company, personal number "123" and an empty counter field give a
     * disabled, grey button.
     */
    private fun updateSubmitButtonState() {
        val isEnabled = binding.run {
            tvGasCompany.text.toString().isNotEmpty()
                    && etPersonalNumber.text.toString().isNotEmpty()
                    && etCounterNumber.text.toString().isNotEmpty()
        }

        binding.apply {
            bAddPersonalAccount.isEnabled = isEnabled
            val buttonColor = if (isEnabled)
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
            else
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
            bAddPersonalAccount.background = buttonColor
        }
    }

    override fun initLiveData() {
        with(viewModel) {
            observeLiveData(gasCompaniesLiveData) { companies ->
                companies?.let {
                    // A null emission leaves gasCompaniesList unchanged, and the dropdown is
                    // rebuilt from whatever list it already holds.
                    gasCompaniesList = it
                }
                setupGasCompanyDropdown(cityMode)

                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        cityMode = when (tab.position) {
                            0 -> "delivery"
                            // Tab positions other than 0 and 1 keep the current cityMode.
                            1 -> CYLINDERS_IDS_VALUE
                            else -> cityMode
                        }
                        // Clears the picked company so a company of the other type cannot stay
                        // selected, and the text watcher then disables the submit button. The
                        // false argument tells the AutoCompleteTextView not to filter or show its
                        // dropdown for this change.
                        binding.tvGasCompany.setText("", false)
                        setupGasCompanyDropdown(cityMode)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }

            // On success the button becomes clickable again and the returned name, account number,
            // address and add-more flag go to the success screen.
            observeLiveData(stateLiveData) { state ->
                binding.bAddPersonalAccount.isClickable = true
                with(state){
                    navigateTo(
                        ActionToSuccessAddedPersonalAccount(name, accountNo, fullAddress, availableToAddMore))
                }
            }

            observeLiveData(statusLiveData) { status ->

                status?.let {
                    // Every non-null status first runs showValidationErrors, which turns the
                    // button red; the matched case below then puts a specific message on one
                    // field.
                    showValidationErrors()
                    // Matches the numeric statusCode against the StatusCode entries. A code that
                    // matches none becomes UNPARSABLE_ERROR, which falls into the empty else
                    // branch, so only the generic marks remain.
                    val statusCode = StatusCode.values().firstOrNull { code -> code.code == it.statusCode }
                        ?: StatusCode.UNPARSABLE_ERROR
                    when (statusCode) {
                        StatusCode.PERSONAL_ACCOUNT_EXIST -> {
                            binding.outlinedTextFieldPersonalNumber.error =
                                requireContext().resources.getString(R.string.error_personal_account_exist)
                        }
                        StatusCode.INCORRECT_COUNTER_NUMBER -> {
                            binding.outlinedTextFieldCounterNumber.error =
                                requireContext().resources.getString(R.string.error_counter_number)
                        }
                        StatusCode.IS_NOT_IN_DEPARTMENTAL_HOSTING -> {
                            binding.outlinedTextFieldPersonalNumber.error =
                                requireContext().resources.getString(R.string.error_personal_account_not_found)
                        }
                        StatusCode.STATUS_MESSAGE -> {
                            // Under STATUS_MESSAGE, the message text is matched in the same way,
                            // and unknown text maps to StatusMessage.UNPARSABLE_ERROR.
                            val statusMessage =
                                StatusMessage.values().firstOrNull { value -> value.message == it.message }
                                    ?: StatusMessage.UNPARSABLE_ERROR
                            when (statusMessage) {
                                StatusMessage.UNKNOWN_ACCOUNT_NUMBER -> {
                                    binding.outlinedTextFieldPersonalNumber.error =
                                        requireContext().resources.getString(R.string.error_personal_account_not_found)
                                }
                                StatusMessage.WRONG_PARAMETER_X -> {
                                    binding.outlinedTextFieldCounterNumber.error =
                                        requireContext().resources.getString(R.string.incorrect_last_payment)
                                }
                                // Shows the same last-payment error as WRONG_PARAMETER_X.
                                StatusMessage.PARAMETER_X_NOT_FOUND -> {
                                    binding.outlinedTextFieldCounterNumber.error =
                                        requireContext().resources.getString(R.string.incorrect_last_payment)
                                }
                                else -> {}
                            }
                        }
                        StatusCode.CHECK_BY_RESPONSE_CODE -> {
                            // Only a 404 response code shows an error text; any other code adds
                            // nothing beyond the generic marks.
                            if (it.responseCode == 404) {
                                binding.outlinedTextFieldPersonalNumber.error =
                                    requireContext().resources.getString(R.string.error_personal_account_not_found)
                            }
                        }
                        else -> {}
                    }
                }
                // Runs even when the status is null, so the button disabled by
                // submitPersonalAccount becomes clickable again.
                binding.bAddPersonalAccount.isClickable = true
            }
        }
    }

    fun setupGasCompanyDropdown(cityMode: String) {
        // Adapter positions index this filtered list, not the full list. For example, [A delivery,
        // B gas, C delivery] with "delivery" gives [A, C], so position 1 is C.
        val gasCompaniesNames = gasCompaniesList
            .filter { it.company_type == cityMode }
            .map { it.name }

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.support_simple_spinner_dropdown_item,
            gasCompaniesNames
        )

        binding.tvGasCompany.setAdapter(adapter)

        binding.tvGasCompany.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedCompanyName = gasCompaniesNames[position]
                // Looks the name up in the full list and takes the first company with that name,
                // whatever its company_type.
                selectedGasCompany = gasCompaniesList.first { it.name == selectedCompanyName }
            }
    }

    fun submitPersonalAccount() {

        // The || short-circuits, so the checks stop at the first field whose validate() returns
        // false and the later fields are not validated.
        if (!binding.outlinedTextFieldPersonalNumber.validate()
            || !binding.outlinedTextFieldCounterNumber.validate()
            || !binding.outlinedTextFieldGasCompany.validate()
        ) {
            showValidationErrors()
            return
        }

        // The company must have been picked from the dropdown, and the field's text must still
        // equal that pick. Typed text that only resembles a company name fails this check.
        if (!::selectedGasCompany.isInitialized
            || selectedGasCompany.name != binding.tvGasCompany.text.toString()
        ) {
            binding.outlinedTextFieldGasCompany.showBlankError()
            return
        }
        val cityGasId = selectedGasCompany.gas_city_id.toInt()

        val accountNumber = binding.etPersonalNumber.text.toString()
        // Exactly one of parameterXValue and counterNumber is non-empty, chosen by mode. The same
        // field etCounterNumber feeds both.
        val parameterXValue = if (mode == "parameter_x")
            binding.etCounterNumber.text.toString()
        else ""
        val counterNumber =
            if (mode == "counter_number") binding.etCounterNumber.text.toString() else ""

        viewModel.addPersonalAccount(
            accountNumber,
            parameterXValue,
            counterNumber,
            mode,
            cityMode,
            cityGasId
        )
        // Blocks repeat submissions until the state or status observer sets isClickable back to
        // true; isEnabled is left unchanged.
        binding.bAddPersonalAccount.isClickable = false
    }

    /**
     * For each of the three fields, shows the blank error when isValid is true and then clears
     * focus. The button background is always set to red.
     */
    private fun showValidationErrors() {
        with(binding) {
            if (outlinedTextFieldGasCompany.isValid) {
                outlinedTextFieldGasCompany.showBlankError()
            }
            outlinedTextFieldGasCompany.clearFocus()
            if (outlinedTextFieldPersonalNumber.isValid) {
                outlinedTextFieldPersonalNumber.showBlankError()
            }
            outlinedTextFieldPersonalNumber.clearFocus()

            if (outlinedTextFieldCounterNumber.isValid) {
                outlinedTextFieldCounterNumber.showBlankError()
            }
            outlinedTextFieldCounterNumber.clearFocus()
        }

        binding.bAddPersonalAccount.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_button_red
        )
    }

    fun applyModeSettings(mode: String) {
        // Any string other than the two below only updates this field, leaving the tabs, hint,
        // filters and validator unchanged.
        this.mode = mode
        when (mode) {
            "counter_number" -> {
                updateModeTabs(binding.tvCounterNumber, binding.tvLastPayment)

                binding.outlinedTextFieldCounterNumber.hint =
                    requireContext().resources.getString(R.string.enter_counter_number)
                binding.outlinedTextFieldCounterNumber.setHelperText(
                    requireContext().resources.getString(R.string.enter_counter_number_text_helper))
                // Replaces all of etCounterNumber's input filters with a single 10-character
                // limit. The filter applies to later edits; text already in the field is not cut.
                val filterArray = arrayOfNulls<InputFilter>(1)
                val lengthFilter = InputFilter.LengthFilter(10)
                filterArray[0] = lengthFilter
                binding.etCounterNumber.filters = filterArray

                // The validator type is passed by ordinal, so it depends on the declaration order
                // of StringValueValidator.Type.
                binding.outlinedTextFieldCounterNumber.setTypeValidator(StringValueValidator.Type.COUNTER_NUMBER.ordinal)

            }
            "parameter_x" -> {
                updateModeTabs(binding.tvLastPayment, binding.tvCounterNumber)

                binding.outlinedTextFieldCounterNumber.hint =
                    requireContext().resources.getString(R.string.enter_sum)
                binding.outlinedTextFieldCounterNumber.setHelperText(requireContext().resources.getString(R.string.last_payment_text_helper))
                val filterArray = arrayOfNulls<InputFilter>(1)
                // Last-payment mode allows up to 100 characters, replacing the 10-character
                // counter-number limit.
                val lengthFilter = InputFilter.LengthFilter(100)
                filterArray[0] = lengthFilter
                binding.etCounterNumber.filters = filterArray
                binding.outlinedTextFieldCounterNumber.setTypeValidator(StringValueValidator.Type.LAST_PAYMENT.ordinal)
            }
        }
    }

    companion object {
        /** The company_type of the second tab's companies (gas in cylinders). */
        const val CYLINDERS_IDS_VALUE = "gas"
    }

    /**
     * Gives the selected tab an orange background and orange text, and the other tab a grey
     * background and black text.
     */
    private fun updateModeTabs(selected: TextView, unselected: TextView) {
        selected.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_choice_orange)
        selected.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOrange))
        unselected.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_choice_grey)
        unselected.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
    }
}

/*
 * Collects a first name, surname and patronymic, either during registration or when editing an
 * existing profile, and the nav-arg mode picks the behaviour. onCreateView builds the binding by
 * hand and sets up the activity toolbar for the mode. initViews wires the button and text watchers
 * and, in profile mode, fills the fields from AccountStore. onNextClick validates the fields, then
 * either navigates to new-password setup or asks the view model to update the user.
 * onFragmentReady reacts to the view model's result event by navigating on; every method touching
 * the lateinit binding needs onCreateView to have run first.
 */
package com.cyvabex.client.ui.personaldata

import com.cyvabex.client.util.ViewHelpers
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.newpassword.NewPasswordMode
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.databinding.PersonalDataRootBinding
import androidx.viewbinding.ViewBindings

class PersonalDataRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_personal_data_root) {

    private lateinit var binding: PersonalDataRootBinding

    private val personalDataViewModel: PersonalDataViewModel by viewModels()

    private val args: PersonalDataRootFragmentArgs by navArgs()

    /**
     * Read lazily from the navigation arguments on first access, so the fragment's arguments must
     * already be set when mode, signature or logonName is first used.
     */
    private val mode: PersonalDataMode by lazy { args.personalDataMode }
    private val signature: String? by lazy { args.signature }
    private val logonName: String? by lazy { args.logonName }

    /**
     * Both overrides return the same PersonalDataViewModel instance, so global errors and result
     * events come from one view model.
     */
    override val viewModel: PersonalDataViewModel
        get() = personalDataViewModel

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    fun onNextClick() {
        // The && chain short-circuits: if the name field fails, validate() is never called on the
        // patronymic or surname fields.
        if (binding.outlinedTextFieldName.validate() && binding.outlinedTextFieldPatronymic.validate() && binding.outlinedTextFieldSurname.validate()) {
            when (mode) {
                PersonalDataMode.REGISTRATION -> {

                    val name = ViewHelpers.textOf(binding.etFirstName)
                    val surname = ViewHelpers.textOf(binding.etSurname)
                    val patronymic = ViewHelpers.textOf(binding.etMiddleName)

                    navigateToNewPassword(name, surname, patronymic)
                }

                PersonalDataMode.PROFILE -> {
                    // In profile mode the button label is changed before the update request is
                    // sent.
                    binding.bNext.setText(resources.getString(R.string.proceed))

                    val name = ViewHelpers.textOf(binding.etFirstName)
                    val surname = ViewHelpers.textOf(binding.etSurname)
                    val patronymic = binding.etMiddleName.text.toString()

                    viewModel.updateUser(name, surname, patronymic)
                }
            }
        } else {
            // On failure all three fields get showBlankError regardless of which one failed, and
            // the button turns red; the next text edit calls updateNextButtonState, which replaces
            // the red background with grey or orange.
            binding.outlinedTextFieldPatronymic.showBlankError()
            binding.outlinedTextFieldName.showBlankError()
            binding.outlinedTextFieldSurname.showBlankError()

            binding.tvCharacterError.visibility = View.VISIBLE
            binding.bNext.background = ContextCompat.getDrawable(this@PersonalDataRootFragment.requireContext(), R.drawable.bg_button_red)
        }
    }

    /**
     * The button is disabled only when all three fields are empty; for example surname "A" with
     * the other two empty gives enabled and orange.
     */
    private fun updateNextButtonState() = if (ViewHelpers.textOf(binding.etSurname).isEmpty()
        && ViewHelpers.textOf(binding.etFirstName).isEmpty()
        && ViewHelpers.textOf(binding.etMiddleName).isEmpty()){
        binding.bNext.isEnabled = false
        binding.bNext.background = ContextCompat.getDrawable(this@PersonalDataRootFragment.requireContext(), R.drawable.bg_button_grey)
    } else {
        binding.bNext.isEnabled = true
        binding.bNext.background = ContextCompat.getDrawable(this@PersonalDataRootFragment.requireContext(), R.drawable.bg_button_orange)
    }

    /**
     * A null signature becomes "" through orEmpty, while logonName is passed on unchanged and may
     * be null; argument order is mode, signature, logonName, first, last, middle.
     */
    private fun navigateToNewPassword(firstName: String, lastName: String, midName: String) = navigateTo(
            ActionNavigationPersonalDataToNavigationNewPasswordRoot(
                    NewPasswordMode.REGISTRATION,
                    signature.orEmpty(),
                    logonName,
                    firstName,
                    lastName,
                    midName
            )
    )

    /**
     * Fills the three name fields at once (empty strings clear them).
     */
    fun setPersonalData(firstName: String, lastName: String, middleName: String) {
        binding.etFirstName.setText(firstName)
        binding.etSurname.setText(lastName)
        binding.etMiddleName.setText(middleName)
    }

    /**
     * In registration mode the current field texts are read again at event time and passed to
     * new-password setup; in profile mode the event returns to the profile root screen.
     */
    override fun onFragmentReady() {
        observeLiveData(viewModel.resultEvent, { updateData ->

            when (mode) {
                PersonalDataMode.REGISTRATION -> {
                    val name = binding.etFirstName.text.toString()
                    val surname = binding.etSurname.text.toString()
                    val patronymic = binding.etMiddleName.text.toString()

                    navigateToNewPassword(name, surname, patronymic)
                }

                PersonalDataMode.PROFILE -> {
                    navigateTo(ActionOnlyNavDirections(R.id.action_navigation_personal_data_to_navigation_profile_root))
                }
            }
        })
    }

    override fun initViews() {
        // Each watcher below only acts in afterTextChanged, so an edit in any field re-evaluates
        // the button state.
        binding.bNext.setOnClickListener { onNextClick() }

        binding.etSurname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                updateNextButtonState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                updateNextButtonState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.etMiddleName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                updateNextButtonState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // In registration the toolbar's navigation click goes back. In profile the fields are
        // filled with setText, which also fires the watchers, so the button state matches the
        // loaded values.
        when (mode) {
            PersonalDataMode.REGISTRATION -> {

                (requireActivity() as MainActivity).binding.toolbar.setNavigationOnClickListener { navigateBack() }
            }

            PersonalDataMode.PROFILE -> {

                // AccountStore.getCurrentAccount() is called again for each check and read. A null
                // account or a null lastName yields "" through orEmpty, so the empty branch sets
                // ""; otherwise the value is force-unwrapped with !!.
                binding.etSurname.setText(if (AccountStore.getCurrentAccount()?.lastName.orEmpty().isEmpty()){
                    ""
                } else {
                    AccountStore.getCurrentAccount()?.lastName!!
                })
                binding.etFirstName.setText(if (AccountStore.getCurrentAccount()?.firstName.orEmpty().isEmpty()){
                    ""
                } else {
                    AccountStore.getCurrentAccount()?.firstName!!
                })
                binding.etMiddleName.setText(if (AccountStore.getCurrentAccount()?.middleName.orEmpty().isEmpty()){
                    ""
                } else {
                    AccountStore.getCurrentAccount()?.middleName!!
                })
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false so the fragment framework attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.fragment_personal_data_root, container, false)

        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.b_next
        // missingId is moved forward just before each lookup, so at the throw it holds the id that
        // was not found; for example, if et_middle_name is absent, the nesting exits with
        // missingId equal to R.id.et_middle_name.
        val bNext = ViewBindings.findChildViewById<View>(view, R.id.b_next) as Button?
        if (bNext != null) {
            missingId = R.id.et_first_name
            val etFirstName = ViewBindings.findChildViewById<View>(view, R.id.et_first_name) as TextInputEditText?
            if (etFirstName != null) {
                missingId = R.id.et_middle_name
                val etMiddleName = ViewBindings.findChildViewById<View>(view, R.id.et_middle_name) as TextInputEditText?
                if (etMiddleName != null) {
                    missingId = R.id.et_surname
                    val etSurname = ViewBindings.findChildViewById<View>(view, R.id.et_surname) as TextInputEditText?
                    if (etSurname != null) {
                        missingId = R.id.outlinedTextFieldName
                        val outlinedTextFieldName = ViewBindings.findChildViewById<View>(view, R.id.outlinedTextFieldName) as ValidatorTextInputLayout?
                        if (outlinedTextFieldName != null) {
                            missingId = R.id.outlinedTextFieldPatronymic
                            val outlinedTextFieldPatronymic = ViewBindings.findChildViewById<View>(view, R.id.outlinedTextFieldPatronymic) as ValidatorTextInputLayout?
                            if (outlinedTextFieldPatronymic != null) {
                                missingId = R.id.outlinedTextFieldSurname
                                val outlinedTextFieldSurname = ViewBindings.findChildViewById<View>(view, R.id.outlinedTextFieldSurname) as ValidatorTextInputLayout?
                                if (outlinedTextFieldSurname != null) {
                                    missingId = R.id.tv_character_error
                                    val tvCharacterError = ViewBindings.findChildViewById<View>(view, R.id.tv_character_error) as TextView?
                                    if (tvCharacterError != null) {
                                        // The layout root is cast to NestedScrollView, so a layout
                                        // with a different root type throws ClassCastException
                                        // here rather than the missing-view exception.
                                        binding = PersonalDataRootBinding(
                                                view as NestedScrollView,
                                                bNext,
                                                etFirstName,
                                                etMiddleName,
                                                etSurname,
                                                outlinedTextFieldName,
                                                outlinedTextFieldPatronymic,
                                                outlinedTextFieldSurname,
                                                tvCharacterError
                                        )

                                        // Runs each time the view is created, so returning to this
                                        // screen resets the shared activity toolbar: registration
                                        // shows a back arrow and hides the avatar, while profile
                                        // removes the navigation icon and shows the avatar.
                                        when (mode) {
                                            PersonalDataMode.REGISTRATION -> {
                                                (requireActivity() as MainActivity).binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
                                                (requireActivity() as MainActivity).binding.ivAvatar.isVisible = false
                                            }

                                            PersonalDataMode.PROFILE -> {
                                                (requireActivity() as MainActivity).binding.toolbar.navigationIcon = null
                                                (requireActivity() as MainActivity).binding.ivAvatar.isVisible = true
                                            }
                                        }
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form so the exception
        // message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

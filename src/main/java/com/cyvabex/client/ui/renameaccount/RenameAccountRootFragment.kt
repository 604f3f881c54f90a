/*
 * Lets the user rename a personal account. onCreateView inflates the layout, checks that four
 * required child views exist and packs them into a SharedViewBinding. initViews fills the edit
 * field with the current name, shows preset names in a horizontal list and enables the save button
 * by text length. Saving calls the view model only when the text differs from the incoming name,
 * otherwise it just navigates back. onFragmentReady observes the view model's renamed LiveData and
 * navigates according to RenameAccountNavHolder.currentNav. Every use of binding assumes
 * onCreateView has already assigned it.
 */
package com.cyvabex.client.ui.renameaccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.cyvabex.client.util.SharedViewBinding
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.common.ui.view.ValidatorTextInputLayout
import com.cyvabex.client.ui.MainActivity
import androidx.viewbinding.ViewBindings

/**
 * Фрагмент с EditText для переименовывания счетчика
 */
class RenameAccountRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_rename_personal_account_root) {

    /**
     * The same instance is returned as both viewModel and globalErrorsViewModel, so the base
     * fragment's general and error handling see one view model.
     */
    private val renameAccountViewModel: RenameAccountViewModel by viewModels()

    private val args: RenameAccountRootFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments on first access; name stays the original value that
     * onSaveClicked compares the edited text against.
     */
    private val name: String by lazy { args.name }
    private val accountNumber: String by lazy { args.accountNumber }

    /**
     * Assigned only in onCreateView; its single-letter members are cast to concrete view types at
     * each use.
     */
    lateinit var binding: SharedViewBinding
    override val viewModel: BaseViewModel
        get() = renameAccountViewModel

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = renameAccountViewModel

    override fun initViews() {
        //Список с наименованиями лицевых счетов
        val accountNamesList = arrayListOf(
            resources.getString(R.string.mom),
            resources.getString(R.string.my_home),
            resources.getString(R.string.my_apartment),
            resources.getString(R.string.parents),
            resources.getString(R.string.rented_apartment),
            resources.getString(R.string.country_house)
        )
        val adapter = PersonalAccountNameAdapter(accountNamesList)
        val records = binding.z as RecyclerView
        records.context
        // Lays the preset names out in a single horizontal row.
        records.layoutManager = LinearLayoutManager(records.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        records.adapter = adapter

        //При клике на текст из списка, помещаем его в EditText
        adapter.onItemClickListener = { selectedText ->
            (binding.x as TextInputEditText).setText(selectedText)
        }

        //Устанавливаем заголовок меню title
        val menuTitle = resources.getString(R.string.name_personal_account, accountNumber)
        (requireActivity() as MainActivity).supportActionBar?.let {
            it.title = menuTitle
        }

        //Устанавливаем в EditText имя лицевого счета
        (binding.x as TextInputEditText).setText(name)

        (binding.x as TextInputEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every later edit, including text set by a preset click. The initial name
            // is set before this listener is attached, so the button first updates on the next
            // edit. With exactly 24 characters the button stays enabled and orange; with 25 it is
            // disabled and turns grey.
            override fun afterTextChanged(s: Editable?) {
                //Делаем кнопку не активной, если ввели больше 24 символов
                if (s?.length!! > 24) {
                    (binding.w as Button).isEnabled = false
                    (binding.w as Button).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_grey)
                } else {
                    (binding.w as Button).isEnabled = true
                    (binding.w as Button).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_orange)
                }
            }
        })

        (binding.w as Button).setOnClickListener { onSaveClicked() }
    }

    /**
     * Each required view is looked up in a fixed order, and missingId is moved to the next id
     * before that id's lookup. The exception therefore names the first view that is absent. For
     * example, if the save button exists but the edit field does not, the message names
     * et_counter_number_name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_rename_personal_account_root, container, false)
        //Id view, которую не удалось найти, для текста ошибки
        var missingId = R.id.b_save
        val saveButton = ViewBindings.findChildViewById<View>(view, R.id.b_save) as Button?
        if (saveButton != null) {
            missingId = R.id.et_counter_number_name
            val nameEditText = ViewBindings.findChildViewById<View>(view, R.id.et_counter_number_name) as TextInputEditText?
            if (nameEditText != null) {
                missingId = R.id.outlinedTextFieldCounterNumberName
                val nameLayout =
                    ViewBindings.findChildViewById<View>(view, R.id.outlinedTextFieldCounterNumberName) as ValidatorTextInputLayout?
                if (nameLayout != null) {
                    missingId = R.id.rv_account_names
                    val accountNames = ViewBindings.findChildViewById<View>(view, R.id.rv_account_names) as RecyclerView?
                    if (accountNames != null) {
                        binding = SharedViewBinding(
                            view as ConstraintLayout,
                            saveButton,
                            nameEditText,
                            nameLayout,
                            accountNames,
                            3
                        )
                        // Returns the inflated root, taken back out of the binding.
                        return binding.v as ConstraintLayout
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the id into
        // its full resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onFragmentReady() {
        //В зависимости от результата делаем навигацию
        observeLiveData(renameAccountViewModel.renamed) {
            // The branch is chosen from the shared holder, not from the value emitted by renamed;
            // any other value does nothing.
            when (RenameAccountNavHolder.currentNav) {
                // The name is read from the edit field when the event arrives and stored under
                // "changedAccName" on the previous entry's savedStateHandle before popping. If
                // there is no previous entry, the name is dropped but the pop still runs.
                RenameAccountNav.SUCCESS_ADDED -> {
                    //Берем имя счетчика в EditText
                    val newName = (binding.x as TextInputEditText).text.toString()
                    //Получаем предыдущий BackStackEntry
                    val prevBackStackEntry = findNavController().previousBackStackEntry

                    //Отправляем новое имя счетчика на предыдущий фрагмент
                    prevBackStackEntry?.savedStateHandle?.run {
                        set("changedAccName", newName)
                    }
                    findNavController().popBackStack()
                }
                RenameAccountNav.PERSONAL_ACCOUNTS -> navigateTo(
                    ActionOnlyNavDirections(R.id.action_rename_account_to_navigation_personal_accounts_root)
                )
                else -> {}
            }
        }
    }

    //Константа для 0
    companion object {
        const val ZERO = 0
    }

    //Нажатие на кнопку Сохранить
    fun onSaveClicked() {
        val nameOfCounter: String = (binding.x as TextInputEditText).text.toString()

        // The comparison is exact and case-sensitive, so "Home" against "home" counts as a change
        // and goes to the view model.
        if (nameOfCounter != name) {
            renameAccountViewModel.updatePersonalAccount(
                accountNumber,
                (binding.x as TextInputEditText).text.toString()
            )
        } else {
            // Unchanged text makes no update call and only leaves the screen.
            navigateBack()
        }
    }
}

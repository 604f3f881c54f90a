/*
 * Runs a contacts screen with two modes, chosen by whether an active personal account exists.
 * Without one, it loads gas companies and fills a dropdown with the companies that match the
 * selected tab. It then shows an address card built from citiesData. With an account, any
 * modeSelection emission loads the account's owned companies into operator and supplier cards.
 * Every observer hides the offline layout on both success and failure, and initViews shows that
 * layout first. Tapping a phone or e-mail opens a bottom dialog that offers a call or a letter,
 * adding to contacts, or stepping through several numbers.
 */
package com.cyvabex.client.ui.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.R
import com.cyvabex.client.api.cities.data.CitiesDataObjectApiModel
import com.cyvabex.client.api.cities.data.I18n
import com.cyvabex.client.api.personalaccount.data.GasCompanyDataObjectApiModel
import com.cyvabex.client.api.personalaccount.data.OwnedCompanyDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.databinding.FragmentContactsRootBinding
import model.ContactsData
import result.ApiResult

class ContactsRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_contacts_root) {

    override val viewModel: ContactsViewModel by viewModels()

    /**
     * Assigned in onCreateView, so every method below that touches views needs the view to exist
     * first.
     */
    lateinit var binding: FragmentContactsRootBinding
    /**
     * Replaced as a whole on each successful gasCompaniesData result; setupCompanyAdapter and its
     * item-click lookup both read this list.
     */
    private var gasCompanies = arrayListOf<GasCompanyDataObjectApiModel>()
    private var ownedCompanies = arrayListOf<OwnedCompanyDataObjectApiModel>()
    /**
     * Set only when citiesData succeeds; callContactPhone reads it, so a successful citiesData
     * result must arrive before that call.
     */
    private lateinit var currentContactsData: ContactsData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactsRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The screen's own ContactsViewModel also serves as the global-errors view model, so errors
     * from its requests reach the base class's error handling.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    /**
     * The offline layout stays visible until one of the observers in initLiveData receives a
     * result, either Success or Failure.
     */
    override fun initViews() {
        setBottomBarVisible(false)
        showOfflineLayout()
        if (BaseViewModel.hasActiveAccount()) {
            viewModel.getGlobalInfo()
        } else {
            initUserHasNoActivePersonalAccountView()
            viewModel.getGasCompanies()
        }
    }

    override fun initLiveData() {
        // The emitted value is ignored; any emission switches to the account layout and requests
        // the owned companies.
        observeLiveData(viewModel.modeSelection) {
            initUserHasActivePersonalAccountView()
            viewModel.loadOwnedCompanies()
        }
        observeLiveData(viewModel.gasCompaniesData) {
            when (it) {
                is ApiResult.Success -> {
                    gasCompanies = it.data as ArrayList<GasCompanyDataObjectApiModel>
                    // The company with id 43 is dropped before the lists are built, so it never
                    // appears on either tab.
                    gasCompanies.removeAll { gasCompany -> gasCompany.id == 43 }
                    // The first adapter uses OPERATOR_GRM, which matches the default first tab,
                    // since the enum order follows the tab positions.
                    setupCompanyAdapter(ContactsTabsMode.OPERATOR_GRM)
                    // The tab listener is attached only after the list has loaded, so a tab switch
                    // always rebuilds the adapter from real data.
                    binding.tlContacts.addOnTabSelectedListener(ContactsTabSelectedListener())
                    hideOfflineLayout()
                }
                is ApiResult.Failure -> {
                    hideOfflineLayout()
                }
            }
        }
        observeLiveData(viewModel.citiesData) {
            when (it) {
                is ApiResult.Success -> {
                    // Only the first city is read. Its i18n entries are scanned for
                    // language_variant "uk-ua", and the last match wins. If nothing matches, or a
                    // field is missing, the value becomes an empty string.
                    val data = it.data as List<CitiesDataObjectApiModel>?
                    var i18nProperties: I18n? = null
                    if (data?.firstOrNull()?.i18n != null) {
                        data?.firstOrNull()?.i18n!!.forEach {
                            if (it.language_variant == "uk-ua") {
                                i18nProperties = it
                            }
                        }
                    }
                    val name = i18nProperties?.name ?: ""
                    val site = i18nProperties?.properties?.pjsc_site?.message ?: ""
                    val phone = i18nProperties?.properties?.pjsc_phones?.message ?: ""
                    val email = i18nProperties?.properties?.pjsc_email?.message ?: ""
                    currentContactsData = ContactsData(
                        name = name,
                        site = site,
                        phone = phone,
                        email = email
                    )
                    // A tab switch hides this card, so it is made visible again each time new city
                    // data arrives.
                    binding.cvAddress.visibility = View.VISIBLE
                    binding.tvUrl.text = currentContactsData.site
                    binding.tvAddressPhone.text = formatPhoneNumbers(currentContactsData.phone)
                    binding.tvAddressEmail.text = currentContactsData.email
                    // Runs again because the URL click listener is attached only when tvUrl has
                    // text, and the text was set just above.
                    initUserHasNoActivePersonalAccountView()
                    hideOfflineLayout()
                }
                is ApiResult.Failure -> {
                    hideOfflineLayout()
                }
            }
        }
        observeLiveData(viewModel.ownedCompaniesData) {
            when (it) {
                is ApiResult.Success -> {
                    // Both cards are hidden first. Then each company of type "at" fills the GRM
                    // card and each "tov" fills the supplier card. Other types are ignored, and a
                    // later company of the same type overwrites an earlier one.
                    ownedCompanies = it.data?.data as ArrayList<OwnedCompanyDataObjectApiModel>
                    binding.cvOperatorGrm.visibility = View.GONE
                    binding.cvOperatorSupplier.visibility = View.GONE
                    ownedCompanies.forEach {
                        when (it.company_type) {
                            "at" -> {
                                binding.cvOperatorGrm.visibility = View.VISIBLE
                                binding.tvOperatorGrmTitle.text = it.name_ua
                                binding.tvGrmPhone.text = formatPhoneNumbers(it.phone)
                                binding.tvGrmEmail.text = it.email
                                binding.tvGrmSite.text = it.site
                            }
                            "tov" -> {
                                binding.cvOperatorSupplier.visibility = View.VISIBLE
                                binding.tvOperatorSupplierTitle.text = it.name_ua
                                binding.tvSupplierPhone.text = formatPhoneNumbers(it.phone)
                                binding.tvSupplierEmail.text = it.email
                                binding.tvSupplierSite.text = it.site
                            }
                        }
                    }
                    // Called after the texts are filled, so the site listeners see non-empty text.
                    // It also applies the scrollState flags after the loop has made cards visible.
                    initUserHasActivePersonalAccountView()
                    hideOfflineLayout()
                }
                is ApiResult.Failure -> {
                    hideOfflineLayout()
                }
            }
        }
    }

    /**
     * Shows the layout for users without an account. The e-mail dialog passes the company name
     * currently shown in the dropdown as the contact's company.
     */
    private fun initUserHasNoActivePersonalAccountView() {
        binding.llContactsWithNoPersonalAccount.visibility = View.VISIBLE
        binding.llContactsWithPersonalAccount.visibility = View.GONE

        binding.tvAddressPhone.setOnClickListener {
            showContactDialog(binding.tvAddressPhone.text.toString()) { callContactPhone() }
        }
        binding.tvAddressEmail.setOnClickListener {
            showContactDialog(binding.tvAddressEmail.text.toString()) {
                openEmailContact(
                    binding.tvAddressEmail.text.toString(),
                    binding.tvContactsGasCompanies.text.toString()
                )
            }
        }
        // A click listener is added only for a non-empty URL, so an empty field never launches an
        // ACTION_VIEW intent.
        if (binding.tvUrl.text != null && binding.tvUrl.text.toString() != "") {
            binding.tvUrl.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.tvUrl.text.toString())))
            }
        }
    }

    private fun initUserHasActivePersonalAccountView() {
        binding.llContactsWithPersonalAccount.visibility = View.VISIBLE
        binding.llContactsWithNoPersonalAccount.visibility = View.GONE

        // These scrollState flags override the visibility that the owned-companies loop set,
        // hiding the supplier or GRM card.
        if (viewModel.scrollState.isExternalGasSupplier) {
            binding.cvOperatorSupplier.visibility = View.GONE
        }
        if (viewModel.scrollState.isAlternative) {
            binding.cvOperatorGrm.visibility = View.GONE
        }

        binding.cvPersonalAccount.visibility = View.VISIBLE

        // Null account name or number is shown as an empty string.
        binding.cvPersonalAccount.bindAccount(
            BaseViewModel.activeAccountName.orEmpty(),
            BaseViewModel.activeAccount.orEmpty()
        )
        binding.cvPersonalAccount.onActivePersonalAccountClick = {
            navigateTo(ActionOnlyNavDirections(R.id.action_navigation_contacts_to_navigation_personal_accounts_root))
        }

        binding.tvGrmPhone.setOnClickListener {
            showContactDialog(binding.tvGrmPhone.text.toString()) { callContactPhone() }
        }
        binding.tvGrmEmail.setOnClickListener {
            showContactDialog(binding.tvGrmEmail.text.toString()) {
                openEmailContact(
                    binding.tvGrmEmail.text.toString(),
                    binding.tvOperatorGrmTitle.text.toString()
                )
            }
        }
        if (binding.tvGrmSite.text != null && binding.tvGrmSite.text.toString() != "") {
            binding.tvGrmSite.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.tvGrmSite.text.toString())))
            }
        }

        binding.tvSupplierPhone.setOnClickListener {
            showContactDialog(binding.tvSupplierPhone.text.toString()) { callContactPhone() }
        }
        binding.tvSupplierEmail.setOnClickListener {
            showContactDialog(binding.tvSupplierEmail.text.toString()) {
                openEmailContact(
                    binding.tvSupplierEmail.text.toString(),
                    binding.tvOperatorSupplierTitle.text.toString()
                )
            }
        }
        if (binding.tvSupplierSite.text != null && binding.tvSupplierSite.text.toString() != "") {
            binding.tvSupplierSite.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(binding.tvSupplierSite.text.toString())))
            }
        }
    }

    /**
     * Turns a ";"-separated list into one trimmed number per line. For example, "050 1; 067 2"
     * splits into "050 1" and " 067 2" and builds "050 1\n067 2\n". Dropping the last character
     * gives "050 1\n067 2". Input without ";" is returned unchanged and untrimmed.
     */
    fun formatPhoneNumbers(phone: String): String {
        var newPhone = phone
        if (phone.contains(";")) {
            val numbersList = newPhone.split(";")
            var result = ""
            numbersList.forEach {
                result = "${result}${it.trim()}\n"
            }
            val lastCharIndex = result.length - 1
            newPhone = result.subSequence(0, lastCharIndex).toString()
        }
        return newPhone
    }

    /**
     * OPERATOR_GRM keeps companies of type "delivery", and any other mode keeps type "gas". The
     * list holds names only, so the click handler maps a position back to a company by name. With
     * duplicate names, the first match wins.
     */
    private fun setupCompanyAdapter(mode: ContactsTabsMode) {
        val data = arrayListOf<String?>()
        gasCompanies.forEach {
            if (mode == ContactsTabsMode.OPERATOR_GRM) {
                if (it.company_type == "delivery") {
                    data.add(it.name)
                }
            } else { // SUPPLIER
                if (it.company_type == "gas") {
                    data.add(it.name)
                }
            }
        }

        val adapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, data)
        binding.tvContactsGasCompanies.also {
            it.setAdapter(adapter)
            it.setOnItemClickListener { _, _, position, _ ->
                gasCompanies.firstOrNull { gasCompany -> gasCompany.name == data[position] }?.let { gasCompany ->
                    viewModel.getGasCompanyDetails(gasCompany.id)
                }
            }
        }
    }

    /**
     * The tab position is used as an enum index, so tab order must match ContactsTabsMode order,
     * and any tab beyond the enum's size would throw.
     */
    private inner class ContactsTabSelectedListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            setupCompanyAdapter(ContactsTabsMode.values()[tab.position])
            // The contacts of the company picked on the other tab are hidden and the pick cleared.
            binding.cvAddress.visibility = View.GONE
            binding.tvContactsGasCompanies.setText(null)
            binding.tvContactsGasCompanies.clearFocus()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * The CONTENT_URI given to the constructor is replaced by the mailto data. The "company" key
     * equals ContactsContract.Intents.Insert.COMPANY, so the contact form opens with the company
     * filled in.
     */
    fun openEmailContact(email: String, company: String) {
        val intent = Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, ContactsContract.Contacts.CONTENT_URI)
        intent.data = Uri.parse("mailto:$email")
        intent.putExtra("company", company)
        startActivity(intent)
    }

    /**
     * Builds the same show-or-create intent from the number and name in currentContactsData.
     */
    fun callContactPhone() {
        val intent = Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, ContactsContract.Contacts.CONTENT_URI)
        intent.data = Uri.parse("tel:${currentContactsData.phone}")
        intent.putExtra("company", currentContactsData.name)
        startActivity(intent)
    }

    /**
     * Shows a bottom dialog for an e-mail address or for phone numbers separated by line breaks.
     */
    fun <VM : BaseViewModel> BaseFragment<out VM>.showContactDialog(contactData: String, actionForCall: () -> Unit) {
        // Returns without showing anything when the fragment is not attached to a context.
        if (context == null) {
            return
        }
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        if (inflater == null) {
            return
        }

        // AppHelpers.isEmail decides the dialog mode. Phone text is split on "\n", the separator
        // that formatPhoneNumbers produces.
        val isEmailDialog = AppHelpers.isEmail(contactData)
        var phoneData: Array<String>? = null
        // Captured by the click lambdas below, so the call button always dials the number the
        // label currently shows.
        var currentPhoneNumberIndex = 0

        if (!isEmailDialog) {
            phoneData = contactData.split("\n").toTypedArray()
        }

        val view = inflater.inflate(
            R.layout.dialog_contacts,
            null
        )

        // The dialog is created before the buttons are wired, so each listener can dismiss it.
        val dialog = MaterialAlertDialogBuilder(
            requireActivity(),
            R.style.uiModalDialogStyle
        ).create()

        val contactIcon = view.findViewById<ImageView>(R.id.iv_dialog_action_icon)
        val iconId = if (isEmailDialog) R.drawable.ic_email_orange else R.drawable.ic_contacts_orange
        // The icon is loaded asynchronously through Coil's image loader straight into the
        // ImageView.
        contactIcon.context.imageLoader.enqueue(ImageRequest.Builder(contactIcon.context).apply {
            data(iconId)
            target(contactIcon)
        }.build())

        if (isEmailDialog) {
            view.findViewById<TextView>(R.id.tv_dialog_label).text = contactData
        } else {
            // In phone mode the label starts at index 0, which is the first number.
            if (phoneData?.size!! == 1) {
                view.findViewById<TextView>(R.id.tv_dialog_label).text = phoneData?.get(currentPhoneNumberIndex)
            } else if (currentPhoneNumberIndex <= phoneData!!.size) {
                view.findViewById<TextView>(R.id.tv_dialog_label).text = phoneData[currentPhoneNumberIndex]
            }
        }

        // For e-mail, the button sends ACTION_SENDTO with a mailto URI. For phones, it sends
        // ACTION_DIAL, which opens the dialer without placing the call. Both are started through
        // the outer fragment.
        view.findViewById<Button>(R.id.b_dialog_action).apply {
            text = resources.getString(if (isEmailDialog) R.string.write_letter else R.string.call)
            setOnClickListener {
                val intent = if (isEmailDialog) {
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$contactData"))
                } else {
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneData?.get(currentPhoneNumberIndex)}"))
                }
                this@ContactsRootFragment.startActivity(intent)
                dialog.dismiss()
            }
        }

        // This single view has three roles: "add to contacts" for e-mail, hidden for a single
        // number, and "next phone" for several numbers.
        view.findViewById<TextView>(R.id.tv_dialog_add_to_contacts).apply {
            if (isEmailDialog) {
                setOnClickListener {
                    actionForCall()
                    dialog.dismiss()
                }
            } else {
                if (phoneData?.size!! <= 1) {
                    visibility = View.GONE
                } else {
                    text = resources.getString(R.string.next_phone)
                    // Cycles through the phone numbers shown in the label
                    setOnClickListener {
                        val phones = phoneData ?: return@setOnClickListener
                        // Wraps around. With three numbers, index 2 goes to (2 + 1) % 3 = 0, so
                        // the first number shows again.
                        currentPhoneNumberIndex = (currentPhoneNumberIndex + 1) % phones.size
                        view.findViewById<TextView>(R.id.tv_dialog_label).text = phones[currentPhoneNumberIndex]
                    }
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_dialog_cancel)
            .setOnClickListener { dialog.dismiss() }

        // The prepared view is shown in the dialog, anchored to the bottom of the screen.
        AppHelpers.showDialog(
            dialog = dialog,
            view = view,
            gravity = Gravity.BOTTOM
        )
    }

    /**
     * Declaration order matters, because onTabSelected picks a mode by tab position.
     */
    enum class ContactsTabsMode {
        OPERATOR_GRM, GAS_SUPPLIER
    }

    companion object {
        /** A tapped contact phone: the contact dialog, whose call button calls the city contact. */
        fun onContactClicked(textView: TextView, fragment: ContactsRootFragment) = with(fragment) {
            // with(fragment) supplies both the ContactsRootFragment that owns the extension and
            // the BaseFragment receiver it extends.
            showContactDialog(textView.text.toString()) { callContactPhone() }
        }
    }
}

/*
 * Lets the user choose which billing accounts should stop receiving paper bills. The account list
 * arrives as JSON in the fragment arguments, and every account starts out checked. The list is
 * handed to the adapter, which changes the flags as the user taps rows. Pressing Next sends one
 * electronic-bill request per still-checked account, asks for the account list to be refreshed,
 * and moves to the thanks screen.
 */
package com.cyvabex.client.ui.electricbillmultiselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvabex.client.R
import com.cyvabex.client.api.user.data.BillAccApiModel
import com.cyvabex.client.api.user.data.BillAccDataObjectApiModel
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.databinding.FragmentElectricBillMultiSelectBinding

class ElectricBillMultiSelectRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_electric_bill_multi_select) {
    private lateinit var billAccData: BillAccApiModel
    private var adapter: ElectricBillMultiSelectAdapter? = null
    private lateinit var binding: FragmentElectricBillMultiSelectBinding
    override val viewModel: ElectricBillMultiSelectViewModel by viewModels()
    private val giveUpAccounts = ArrayList<BillAccDataObjectApiModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElectricBillMultiSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs before any tap on Next, so the adapter that submitGiveUp reads with !! already exists
     * by then.
     */
    override fun initViews() {
        setBottomBarVisible(false)

        val gson = Gson()
        // The "bill_acc_data" argument must be present, or the !! throws a NullPointerException.
        billAccData =
            gson.fromJson(arguments?.getString("bill_acc_data")!!, object : TypeToken<BillAccApiModel>() {}.type)
        // Defaulting to checked means that if three accounts are shown and none is touched, Next
        // sends three requests.
        billAccData.data.forEach {
            it.needGiveUpPaperBill = true
        }
        hideOfflineLayout()
        // The new list holds the same account objects, so toggles made in the adapter also change
        // billAccData.data.
        adapter = ElectricBillMultiSelectAdapter(ArrayList(billAccData.data))
        binding.rvPersonalAccounts.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = this@ElectricBillMultiSelectRootFragment.adapter
        }
        binding.bNext.setOnClickListener {
            submitGiveUp()
        }
    }

    // Requests electronic bills for every account still marked to give up the paper bill.
    fun submitGiveUp() {
        // Cleared first so that tapping Next again does not repeat accounts collected on the
        // earlier tap.
        giveUpAccounts.clear()
        adapter!!.dataSet.forEach {
            if (it.needGiveUpPaperBill) {
                giveUpAccounts.add(it)
            }
        }

        giveUpAccounts.forEach {
            // Each call only launches a coroutine, so navigation below happens without waiting for
            // any response. With nothing checked, no request is sent but the refresh and
            // navigation still run.
            viewModel.sendRequestForElectronicBillOn(AccountStore.getLoginName(), it.account_no)
        }

        viewModel.updateBillAccountsList()
        findNavController().navigate(R.id.navigation_thanks_for_paper_bill_give_up_root)
    }


    /**
     * Gives the base fragment this view model as the source of global errors.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel
}

/*
 * Shows a thank-you screen after the user gives up paper bills, and sends them Home when they
 * press the button. onCreateView inflates the layout, checks four child views in turn and keeps
 * only the root and b_next in binding. initViews then hides the bottom bar and offline layout and
 * attaches the click handler, so binding must be assigned first. Both view model properties expose
 * the one instance created by viewModels().
 */
package com.cyvabex.client.ui.thanksForPaperBillGiveUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.databinding.ThanksForPaperBillGiveUpBinding
import androidx.viewbinding.ViewBindings

/**
 * Класс, который является фрагментом благодарности за отказ от счета в бумажном виде
 */
class ThanksForPaperBillGiveUpFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_thanks_for_give_up_paper_bill) {

    private val viewModelDelegate: ThanksForPaperBillGiveUpViewModel by viewModels()

    /**
     * viewModels() creates the instance lazily once, so this getter and globalErrorsViewModel
     * return the same object.
     */
    override val viewModel: BaseViewModel get() = viewModelDelegate

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModelDelegate

    /**
     * Метод, в котором происходит инициализация view
     */
    override fun initViews() {
        setBottomBarVisible(false)

        hideOfflineLayout()

        // binding is lateinit, so this throws UninitializedPropertyAccessException if onCreateView
        // has not assigned it yet.
        binding.bNext.setOnClickListener(onClick)
    }

    /**
     * Only b_next leads on (back to Home); clicks from any other view are ignored.
     */
    private val onClick: (View) -> Unit = {
        when (it.id) {
            R.id.b_next -> {
                navigateToHome(this)
            }
        }
    }

    lateinit var binding: ThanksForPaperBillGiveUpBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.fragment_thanks_for_give_up_paper_bill, container, false)
        //Тут созданный фрагмент будет связываться с XML разметкой.
        var missingId = R.id.b_next
        val next: Button? = ViewBindings.findChildViewById<Button>(root, R.id.b_next)
        if (next != null) {
            missingId = R.id.iv_ico
            // These three views are only checked for presence and are not kept in binding.
            if (ViewBindings.findChildViewById<ImageView>(root, R.id.iv_ico) != null) {
                missingId = R.id.tv_about_thanks
                if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_about_thanks) != null) {
                    missingId = R.id.tv_thanks
                    if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_thanks) != null) {
                        // A layout root that is not a RelativeLayout throws ClassCastException
                        // here instead of the NullPointerException below.
                        val layout = root as RelativeLayout
                        binding = ThanksForPaperBillGiveUpBinding(layout, next)
                        return layout
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows a screen that lets the user choose between a new-user card, which starts registration, and
 * an old-user card, which goes on to login. The view is inflated by hand and bound by looking up
 * each required child view in turn. initViews then wires the two cards through binding, so it must
 * run after onCreateView has set binding.
 */
package com.cyvabex.client.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.card.MaterialCardView
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.databinding.FragmentAccountRootBinding
import com.cyvabex.client.ui.personaldata.PersonalDataMode
import androidx.viewbinding.ViewBindings

class AccountRootFragment : BaseFragment<AccountViewModel>(R.layout.fragment_account_root) {

    /**
     * Created with viewModels(), so it is scoped to this fragment, and it is exposed to the base
     * class through viewModel.
     */
    private val accountViewModel: AccountViewModel by viewModels()

    private val navArgs: AccountRootFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments on first access and then kept. Both values are forwarded
     * to the next screen.
     */
    val signature: String by lazy { navArgs.signature }
    val logonName: String by lazy { navArgs.logonName }

    override val viewModel: AccountViewModel
        get() = accountViewModel
    lateinit var binding: FragmentAccountRootBinding

    override fun initViews() {
        with(binding) {
            // A new user registers with this login: personal data first, with the signature of the
            // confirmed code.
            cvNewUser.setOnClickListener {
                navigateTo(ActionNavigationAccountToNavigationPersonalDataRoot(PersonalDataMode.REGISTRATION, logonName).also {
                    it.arguments.put("signature", signature)
                })
            }
            // The old-user card uses the shared listener's branch 0, which sends the signature on
            // to login in AUTHORIZATION mode.
            cvOldUser.setOnClickListener(AccountRootClickListener(
                this@AccountRootFragment,
                index = 0))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_account_root, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.cv_new_user
        // Each lookup is nested inside the success of the previous one, so the chain stops at the
        // first missing view.
        val cvNewUser = ViewBindings.findChildViewById<View>(view, R.id.cv_new_user) as MaterialCardView?
        if (cvNewUser != null) {
            id = R.id.cv_old_user
            val cvOldUser = ViewBindings.findChildViewById<View>(view, R.id.cv_old_user) as MaterialCardView?
            if (cvOldUser != null) {
                id = R.id.iv_logo
                val ivLogo = ViewBindings.findChildViewById<View>(view, R.id.iv_logo) as ImageView?
                if (ivLogo != null) {
                    id = R.id.tv_account_use
                    val tvAccountUse = ViewBindings.findChildViewById<View>(view, R.id.tv_account_use) as TextView?
                    if (tvAccountUse != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                        if (tvTitle != null) {
                            // The inflated root must be a ConstraintLayout, otherwise this cast
                            // throws.
                            val root = view as ConstraintLayout
                            binding = FragmentAccountRootBinding(root, cvNewUser, cvOldUser, ivLogo, tvAccountUse, tvTitle)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, and id then names that view. For example, if tv_title
        // is missing, id was set to R.id.tv_title just before its lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}

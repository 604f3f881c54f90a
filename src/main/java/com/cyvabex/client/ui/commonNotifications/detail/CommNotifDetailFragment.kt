/*
 * Shows one notification's date, title and description from navigation arguments and returns to
 * the previous screen when the button is pressed. It also records the notification's id as read:
 * the id set is read through App.Prefs, extended in memory, and then written back as JSON under
 * the "shownNotifIds" key of the default shared preferences.
 */
package com.cyvabex.client.ui.commonNotifications.detail

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.databinding.FragmentCommNotifDetailBinding

class CommNotifDetailFragment:
    BaseGlobalErrorsFragment(R.layout.fragment_comm_notif_detail) {

    private lateinit var binding: FragmentCommNotifDetailBinding
    override val viewModel: CommNotifDetailViewModel by viewModels()
    private val navArgs: CommNotifDetailFragmentArgs by navArgs()

    /**
     * The screen's own view model serves as the global errors view model, so the base fragment's
     * error handling works on this screen's state.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The last argument is false because the fragment attaches the returned root view itself.
        binding = FragmentCommNotifDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        binding.tvDate.text = navArgs.date
        binding.tvTitle.text = navArgs.title
        binding.tvDetails.text = navArgs.description
        binding.buttGotIt.setOnClickListener {
            findNavController().popBackStack()
        }

        // Добавляем ID прочитанного уведомления
        val id = navArgs.id
        // A mutable set copy keeps ids unique, so reopening the same notification leaves the set
        // unchanged. For example, {3, 5} plus 5 stays {3, 5}.
        val currentIds = App.Prefs.getShownNotifIds().toMutableSet()
        currentIds.add(id)


        val prefss = App.instance
        val prefs = PreferenceManager.getDefaultSharedPreferences(prefss)
        // This replaces the whole stored value with the serialized set. Without a commit argument,
        // the edit is applied asynchronously.
        prefs.edit() {
            putString("shownNotifIds", Gson().toJson(currentIds))
        }

        // Проверяем, сохранилось ли
        val check = App.Prefs.getShownNotifIds()
    }
}

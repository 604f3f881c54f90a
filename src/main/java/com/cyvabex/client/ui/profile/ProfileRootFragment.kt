/*
 * Shows the signed-in account's profile: name, phone and avatar, plus entries leading to logins,
 * password, personal accounts, personal data and profile removal. onCreateView builds the view
 * binding by hand, initViews fills it from the view model's account and wires the click handlers,
 * and onFragmentReady rebinds whenever the view model's loading data emits. Tapping the avatar
 * opens an image picker; onActivityResult reads the chosen file, Base64-encodes it and hands it to
 * the view model's uploadAvatar. Messages from the view model appear as short toasts.
 */
package com.cyvabex.client.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Base64OutputStream
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.data.model.Account
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.MediaFile
import com.cyvabex.client.util.formatPhoneMask
import com.cyvabex.client.util.getFileFromUri
import com.cyvabex.client.util.loadImage
import com.cyvabex.client.databinding.ProfileRootBinding
import com.cyvabex.client.common.base.fragment.ClickDispatcher
import com.cyvabex.client.common.ui.view.SharedClickListener
import com.cyvabex.client.ui.remove.RemoveMode
import com.cyvabex.client.util.AccountStore
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException

class ProfileRootFragment : BaseGlobalErrorsFragment(R.layout.fragment_profile_root) {

    override val viewModel: ProfileViewModel by viewModels()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileRootBinding

    override fun onFragmentReady() {
        // A non-null loading value refreshes the name, the phone and both avatars, this screen's
        // and the one in MainActivity's binding; the offline layout is hidden on every emission,
        // null included.
        observeLiveData(viewModel.loading) {
            it?.let {
                bindAccountInfo(viewModel.getAccount())
                binding.ivProfileAvatar.loadImage(viewModel.getAccount()?.profilePicture ?: "")
                // Throws ClassCastException if the fragment is hosted by any other activity.
                val activity = requireActivity() as MainActivity
                activity.binding.ivAvatar.loadImage(viewModel.getAccount()?.profilePicture ?: "")
            }
            hideOfflineLayout()
        }
        observeLiveData(viewModel.message) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 333 is the request code given to the picker in initViews; cancelled or other results are
        // ignored.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            data?.let {
                try{
                    // A null result URI throws here and is swallowed by the outer catch, so
                    // nothing is uploaded.
                    val mediaFile = MediaFile(data.data!!, requireContext().getFileFromUri(data.data!!))
                    val file = mediaFile.file
                    // Encode the picked image as Base64 before uploading it as the avatar
                    val inputStream = FileInputStream(file.absolutePath)
                    val buf = ByteArray(8192)
                    val os = ByteArrayOutputStream()
                    // Base64.DEFAULT wraps the output into lines, so the uploaded string contains
                    // line breaks.
                    val b64os = Base64OutputStream(os, Base64.DEFAULT)
                    var c: Int
                    try {
                        // Reads up to 8192 bytes per pass; c holds the count actually read, so
                        // only those bytes are encoded.
                        while (inputStream.read(buf).also { c = it } != -1) {
                            b64os.write(buf, 0, c)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Rethrown so the outer catch skips the upload, while the finally block
                        // still closes the file.
                        throw e
                    } finally {
                        inputStream.close()
                    }
                    // Closing flushes the last partial group and its padding into os; reading os
                    // before this would give a truncated string.
                    b64os.close()

                    viewModel.run {
                        val fileName = mediaFile.file.name
                        // Whole kilobytes by integer division: a 3000-byte file gives 2, and any
                        // file under 1024 bytes gives 0.
                        val size = mediaFile.file.length() / 1024
                        val mediaType = "image/jpeg"
                        val mediaContent = os.toString()
                        uploadAvatar(fileName, size, mediaType, mediaContent)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_root, container, false)
        // Finds a required child view, failing with its resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val ivProfileAvatar = requireChild<ImageView>(R.id.iv_profile_avatar)
        val logins = requireChild<LinearLayout>(R.id.logins)
        val password = requireChild<LinearLayout>(R.id.password)
        val personalAccounts = requireChild<LinearLayout>(R.id.personal_accounts)
        val personalData = requireChild<LinearLayout>(R.id.personal_data)
        val removeProfile = requireChild<LinearLayout>(R.id.remove_profile)
        val tvProfileName = requireChild<TextView>(R.id.tv_profile_name)
        val tvProfilePhone = requireChild<TextView>(R.id.tv_profile_phone)
        // Arguments are positional and must follow the binding constructor's order; the cast
        // requires the layout's root to be a ConstraintLayout.
        binding = ProfileRootBinding(
            view as ConstraintLayout,
            ivProfileAvatar,
            logins,
            password,
            personalAccounts,
            personalData,
            removeProfile,
            tvProfileName,
            tvProfilePhone
        )
        return binding.root
    }

    override fun initViews() {
        setBottomBarVisible(false)
        // Without an account only the offline layout shows, and the name and phone are left unset.
        if (viewModel.getAccount() != null) {
            bindAccountInfo(viewModel.getAccount())
            hideOfflineLayout()
        } else {
            showOfflineLayout()
        }
        binding.ivProfileAvatar.loadImage(viewModel.getAccount()?.profilePicture ?: "")
        // The avatar opens the image picker; onActivityResult uploads the picked image.
        binding.ivProfileAvatar.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 333)
        }
        binding.logins.setOnClickListener {
            findNavController().navigate(R.id.navigation_user_logins_root)
        }
        // Personal data and password go through listener objects keyed by the companion kinds,
        // while the other entries navigate directly.
        binding.personalData.setOnClickListener(SharedClickListener(this, TO_PERSONAL_DATA))
        binding.removeProfile.setOnClickListener {
            // Removal runs in USER mode for the login name currently held by AccountStore.
            navigateTo(ProfileToRemoveRootAction(RemoveMode.USER, AccountStore.getLoginName()))
        }
        binding.password.setOnClickListener(ClickDispatcher(this, TO_CHANGE_PASSWORD))
        binding.personalAccounts.setOnClickListener {
            findNavController().navigate(R.id.navigation_personal_accounts_root)
        }
    }

    /**
     * The same view model also serves as the base class's source of global errors.
     */
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel get() = viewModel

    fun bindAccountInfo(userProfile: Account?) {
        // A null or blank first name becomes an empty string, so name is never null after this
        // line.
        var name = if(userProfile?.firstName.isNullOrBlank()) "" else userProfile?.firstName
        // Appends two spaces and, only when both names are non-blank, the last name's first letter
        // and a dot: "Anna" and "Smith" give "Anna  S.", while a blank first name leaves just the
        // two spaces.
        name += "  ${if(!userProfile?.lastName.isNullOrBlank() && !name.isNullOrBlank()) userProfile?.lastName?.substring(0, 1)+"." else ""}"
        binding.tvProfileName.text = name
        // A null or empty phone leaves the previous text in place.
        userProfile?.phone?.let {
            if (it.isNotEmpty()) {
                binding.tvProfilePhone.text = formatPhoneMask(it)
            }
        }
    }

    private companion object {
        /** SharedClickListener kind 13: personal data in PROFILE mode. */
        const val TO_PERSONAL_DATA = 13

        /** ClickDispatcher kind 11: change password. */
        const val TO_CHANGE_PASSWORD = 11
    }
}

/*
 * Shows a captured meter photo and, on request, sends it Base64-encoded with the meter number
 * through the view model. initViews loads the image and wires the retake and send buttons.
 * sendPhoto dims the screen and locks both buttons. They stay locked until one of the two
 * observers registered in initLiveData restores them. A success event records the returned file
 * path per account and meter, then navigates on; a failure event may navigate with an error text.
 */
package com.cyvabex.client.ui.photopreview

import android.os.Bundle
import android.util.Base64
import android.util.Base64OutputStream
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import coil.imageLoader
import coil.request.ImageRequest

import com.cyvabex.client.App
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.util.AccountStore
import com.cyvabex.client.R
import com.cyvabex.client.databinding.PhotoPreviewRootBinding
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import result.ApiResult

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException

class PhotoPreviewRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_photo_preview_root) {
    lateinit var binding: PhotoPreviewRootBinding
    override val viewModel: PhotoPreviewRootViewModel by viewModels()
    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel
    private val navArgs: PhotoPreviewRootFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use, after the fragment has its
     * arguments.
     */
    private val photo by lazy { navArgs.photoPreview }
    private val gasMeterData by lazy { navArgs.gasMeterData }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoPreviewRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads the whole photo into memory as Base64 text before handing it over; nothing here runs
     * off the main thread.
     */
    private fun sendPhoto() {
        binding.rootDataLayout.alpha = 0.2f
        binding.progressIndicationLayout.visibility = View.VISIBLE
        binding.bSendPhoto.isClickable = false
        binding.tvRetakePhoto.isClickable = false

        val inputStream = FileInputStream(photo.absolutePath)
        val buffer = ByteArray(8192)
        var bytesRead: Int
        val output: ByteArrayOutputStream = ByteArrayOutputStream()
        // The encoder writes into output as it goes, so output ends up holding encoded text rather
        // than the raw file bytes.
        val output64: Base64OutputStream = Base64OutputStream(output, Base64.DEFAULT)
        try {
            while (inputStream.read(buffer).also { bytesRead = it } != -1
            ) output64.write(buffer, 0, bytesRead)
        } catch (e: IOException) {
            // A photo that can't be read whole is not sent; the screen takes taps again.
            e.printStackTrace()
            binding.rootDataLayout.alpha = 1f
            binding.progressIndicationLayout.visibility = View.INVISIBLE
            binding.bSendPhoto.isClickable = true
            binding.tvRetakePhoto.isClickable = true
            return
        } finally {
            inputStream.close()
        }
        // Closing flushes the last partial 3-byte group and its padding, so it must come before
        // toString or the text is cut short.
        output64.close()
        val body = output.toString()
        // This is the length of the encoded text, not of the file: a 3000-byte photo yields 4000
        // Base64 characters, plus the line breaks DEFAULT inserts.
        val fileSize = body.length

        val meter_no = gasMeterData.meterData.meter_no
        val file_name = photo.name
        val file_size = fileSize
        val content_mime_type = "image/jpeg"
        val file_base64 = body
        // The checksum, meter reading and meter type are sent as null.
        val file_md5 = null
        val meter_data = null
        val gas_meter_type = null

        // Fails if the fragment is no longer attached to MainActivity
        activity as MainActivity

        viewModel.sendMeterPhoto(
            meter_no,
            file_name,
            file_size,
            content_mime_type,
            file_base64,
            file_md5,
            meter_data,
            gas_meter_type
        )
    }

    override fun initLiveData() {
        observeLiveData(viewModel.messageEvent) { filePath: String? ->
            binding.rootDataLayout.alpha = 1f
            binding.progressIndicationLayout.visibility = View.INVISIBLE
            binding.bSendPhoto.isClickable = true
            binding.tvRetakePhoto.isClickable = true
            val account = AccountStore.getCurrentAccount()
            if (account?.activeAccount != null && filePath != null) {
                // Plain concatenation of account id and meter number, so a later send for the same
                // pair replaces the stored path.
                val key = AccountStore.getCurrentAccount()!!.activeAccount + gasMeterData.meterData.meter_no
                // Read-modify-write of the whole stored map; the updated map is saved back in
                // full.
                val photosForMonitoring = App.Prefs.getPhotosForWatching()
                photosForMonitoring[key] = filePath
                App.Prefs.savePhotosForWatching(photosForMonitoring)
            }
            // An empty message string is passed on this success path, while the failure path
            // passes error text.
            navigateTo(PhotoPreviewState(gasMeterData, ""))
            (activity as MainActivity).binding.toolbar.setBackground(
                resources.getDrawable(
                    R.color.white
                )
            )
            setBottomBarVisible(true)
        }
        observeLiveData(viewModel.screenStateEvent) { failure: ApiResult.Failure? ->
            binding.rootDataLayout.alpha = 1f
            binding.progressIndicationLayout.visibility = View.INVISIBLE
            binding.progressIndicationLayout.visibility = View.INVISIBLE
            binding.bSendPhoto.isClickable = true
            binding.tvRetakePhoto.isClickable = true
            (activity as MainActivity).binding.toolbar.setBackground(
                resources.getDrawable(
                    R.color.white
                )
            )
            setBottomBarVisible(true)

            // A null failure, a 403 response or status 300002 leaves this screen in place with its
            // controls restored. Any other failure navigates with text such as "<error> 500\12
            // message", where the separator is one backslash.
            if (failure != null && failure.responseCode != 403 && failure.statusCode != 300002) {
                navigateTo(
                    PhotoPreviewState(
                        gasMeterData,
                            resources.getString(R.string.error) + " " + failure.responseCode + "\\" + failure.statusCode + " " + failure.message
                    )
                )
            }
        }
    }

    override fun initViews() {
        // The bottom bar stays hidden while the preview is shown; both observers turn it back on.
        setBottomBarVisible(false)
        val ivPhoto = binding.ivPhoto
        val imageLoader = ivPhoto.context.imageLoader
        val request = ImageRequest.Builder(ivPhoto.context)
            .data(photo)
            .target(ivPhoto)
            .build()
        imageLoader.enqueue(request)
        // Retake simply returns to the previous destination, discarding this preview.
        binding.tvRetakePhoto.setOnClickListener { findNavController().popBackStack() }
        binding.bSendPhoto.setOnClickListener { sendPhoto() }
    }

    companion object {
        const val defaultValue = 0
    }
}

/*
 * Shows a back-camera preview, saves photos as JPEG files and logs the average brightness of each
 * analysed frame. onCreate prepares the output directory, one worker thread, and the capture and
 * analysis use cases. onCreateView checks the required views and builds the binding. initViews
 * then asks CameraX for the camera provider; when it is ready, the preview, capture and analysis
 * are bound to this fragment's lifecycle and the shutter is wired. While the fragment is started,
 * an orientation listener keeps the rotation of the capture and analysis in step with the device,
 * so both use cases must exist before onStart.
 */
package com.cyvabex.client.ui.camera

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.appbar.MaterialToolbar
import com.google.common.util.concurrent.ListenableFuture
import app.ui.listeners.ClickListener
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.indications.data.GasMeterData

import com.cyvabex.client.databinding.FragmentCameraRootBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.viewbinding.ViewBindings

class CameraRootFragment : BaseFragment<BaseViewModel>(R.layout.fragment_camera_root) {

    override val viewModel: BaseViewModel by viewModels()
    private lateinit var binding: FragmentCameraRootBinding
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imageCapture: ImageCapture
    private lateinit var imageAnalysis: ImageAnalysis
    private var preview: Preview? = null
    private lateinit var outputDirectory: File

    private val args: CameraRootFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments only on first access, not when the fragment is created.
     */
    @JvmField
    val gasMeterData: Lazy<GasMeterData> = lazy {
        args.gasMeterData
    }

    // Whether the next photo is taken with the flash; the flash button toggles it.
    var flashEnabled = false

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Goes down to milliseconds, so two shots within the same second still get different file
         * names.
         */
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
    }

    private var initialized = false

    /**
     * Lazy because requireContext needs an attached fragment; it is first built in onStart.
     */
    private val orientationEventListener by lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // Maps the device orientation in degrees to a display rotation constant
                val rotation = when (orientation) {
                    in 45 until 135 -> Surface.ROTATION_270
                    in 135 until 225 -> Surface.ROTATION_180
                    in 225 until 315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                // For example, 100 degrees falls in 45 until 135 and gives ROTATION_270, while 330
                // and the unknown value -1 both fall to ROTATION_0.
                imageAnalysis.targetRotation = rotation
                imageCapture.targetRotation = rotation
            }
        }
    }

    override fun initViews() {
        setBottomBarVisible(false)
        ((activity as MainActivity).binding.toolbar as MaterialToolbar).visibility = View.GONE
        startCameraPipeline()
        binding.ivFlash.setOnClickListener(ClickListener(this, binding.ivFlash, 2))
    }

    private fun startCameraPipeline() {
        val context = requireContext()
        // CameraX is initialized only once; later calls reuse the pending future
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The main executor runs the binding on the UI thread, where binding and the view calls it
        // makes belong.
        cameraProviderFuture.addListener({ bindCameraUseCases(cameraProviderFuture) }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Binds the preview, the capture and the analysis to this fragment once the provider is ready.
     * The shutter works only after binding succeeds.
     */
    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() sits outside the try, so a failure there escapes instead of being logged.
        val cameraProvider = cameraProviderFuture.get()

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.pvCamera.surfaceProvider)
        // Kept in a field so that the same instance is passed to bindToLifecycle below.
        this.preview = preview

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // Releases use cases bound earlier, for example by an earlier view of this fragment,
            // before the set is bound again.
            cameraProvider.unbindAll()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(
                this, cameraSelector, this.preview, imageCapture, imageAnalysis
            )

            // Set only after binding succeeds; if binding throws, the shutter does nothing.
            binding.ivTakePhoto.setOnClickListener { takePhoto() }
        } catch (exc: Exception) {
            Log.e("CameraXBasic", "Use case binding failed", exc)
        }
    }

    /**
     * Takes the photo into a new file of the output directory; PhotoCaptureCallback then opens the
     * preview with it.
     */
    private fun takePhoto() {
        val photoFile = File(
            outputDirectory,
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis()) + ".jpg"
        )
        // The flash mode is read again for each shot, so toggling takes effect on the next photo.
        imageCapture.flashMode = if (flashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // The callback runs on cameraExecutor, not on the main thread.
        imageCapture.takePicture(outputOptions, cameraExecutor, PhotoCaptureCallback(this, photoFile))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a folder named after the app inside the first external media directory and creates
        // it if needed.
        val mediaDir = context?.externalMediaDirs?.let {
            it.firstOrNull()?.let {mediaDir ->
                File(mediaDir,resources.getString(R.string.app_name)).apply { mkdirs() }
            }
        }
        outputDirectory =
            if (mediaDir != null && mediaDir.exists()) mediaDir else App.instance.filesDir
        // One thread serves both the capture callbacks and the analyzer, so they never run at the
        // same time.
        cameraExecutor = Executors.newSingleThreadExecutor()
        imageCapture = ImageCapture.Builder().build()
        // The analyzer is attached now, but frames arrive only after the use case is bound.
        imageAnalysis = ImageAnalysis.Builder().build().apply {
            val executor = cameraExecutor
            val analyzer = LuminosityAnalyzer { luma ->
                Log.d("CameraXBasic", "Average luminosity: $luma")
            }
            setAnalyzer(executor, analyzer)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_camera_root, container, false)
        // missingId always holds the view being checked, so the exception below names the first
        // view that is absent.
        var missingId = R.id.iv_flash
        val ivFlash = ViewBindings.findChildViewById<View>(view, R.id.iv_flash) as ImageView?
        if (ivFlash != null) {
            missingId = R.id.iv_take_photo
            val ivTakePhoto = ViewBindings.findChildViewById<View>(view, R.id.iv_take_photo) as ImageView?
            if (ivTakePhoto != null) {
                missingId = R.id.pv_camera
                val pvCamera = ViewBindings.findChildViewById<View>(view, R.id.pv_camera) as PreviewView?
                if (pvCamera != null) {
                    missingId = R.id.textView10
                    // This view is only checked for presence; the binding does not keep it.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.textView10) as TextView?) != null) {
                        val root = view as ConstraintLayout
                        binding = FragmentCameraRootBinding(root, ivFlash, ivTakePhoto, pvCamera)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Rotation updates run only while the fragment is started.
        orientationEventListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the thread made in onCreate; shutdown lets queued tasks finish.
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // Needed so that requestFocus can succeed on a touch screen.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
    }

    private class LuminosityAnalyzer(private val listener: (Double) -> Unit) : ImageAnalysis.Analyzer {

        override fun analyze(image: ImageProxy) {
            // Plane 0 of CameraX's default YUV_420_888 frames holds the luminance values.
            val buffer = image.planes[0].buffer
            // Rewinding reads the plane from its start whatever the buffer position was.
            buffer.rewind()
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Masking turns signed bytes into 0 to 255, so byte -1 counts as 255.
            val pixels = data.map { it.toInt() and 0xFF }
            // An empty plane would give NaN here.
            val luma = pixels.average()

            listener(luma)

            // Closing the frame lets CameraX deliver the next one; without it, analysis stops.
            image.close()
        }
    }
}

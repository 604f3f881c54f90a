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

import androidx.activity.s_2
import androidx.camera.camera2.internal.compat.m_2
import androidx.camera.camera2.internal.h_2
import androidx.camera.core.CameraX
import androidx.camera.core.a1_2
import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.x0_2
import androidx.camera.core.internal.utils.ImageUtil
import androidx.camera.core.l0_2
import androidx.camera.core.l1_2
import androidx.camera.core.p_2
import androidx.camera.core.x_2
import androidx.camera.core.z_2
import androidx.camera.lifecycle.d_2
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.search.a_2
import com.google.android.play.core.assetpacks.e1_2
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.common.base.fragment.BaseFragment
import com.cyvabex.client.common.base.viewmodel.BaseViewModel
import com.cyvabex.client.ui.MainActivity
import com.cyvabex.client.ui.indications.data.GasMeterData

import databinding.FragmentCameraRootBinding

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.viewbinding.ViewBindings

class CameraRootFragment : BaseFragment<BaseViewModel>(R.layout.fragment_camera_root) {

    override val viewModel: BaseViewModel by viewModels()
    private lateinit var binding: FragmentCameraRootBinding
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imageCapture: l0_2
    private lateinit var imageAnalysis: z_2
    private var preview: a1_2? = null
    private lateinit var outputDirectory: File

    private val args: CameraRootFragmentArgs by navArgs()
    private val gasMeterData: GasMeterData by lazy {
        args.gasMeterData
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var initialized = false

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
                val analysis = imageAnalysis
                if (analysis.w(rotation)) {
                    val camera = analysis.a()
                    if (camera != null) {
                        analysis.l.v = analysis.g(camera)
                    }
                }
                val capture = imageCapture
                // The old rotation must be read before w is called with the new value, or the
                // degree difference below would always be zero.
                val previousRotation = (capture.f as androidx.camera.core.impl.l0_2).y(0)
                if (capture.w(rotation) && capture.r != null) {
                    val previousDegrees = s_2.K(previousRotation)
                    // The crop rect turns by the absolute difference of the two K values. Going
                    // from ROTATION_0 to ROTATION_270 uses |K(270 case) - K(0 case)|.
                    capture.r = ImageUtil.a(Math.abs(s_2.K(rotation) - previousDegrees), capture.r)
                }
            }
        }
    }

    override fun initViews() {
        setBottomBarVisible(false)
        ((activity as MainActivity).binding.toolbar as MaterialToolbar).visibility = View.GONE
        startCameraPipeline()
        binding.ivFlash.setOnClickListener(a_2(this, 7))
    }

    private fun startCameraPipeline() {
        val context = requireContext()
        val cameraProvider = d_2.f
        // CameraX is initialized only once; later calls reuse the pending future
        val cameraXFuture = synchronized(cameraProvider.a) {
            var future = cameraProvider.b
            if (future == null) {
                val cameraX = CameraX(context)
                future = CallbackToFutureAdapter.a(p_2(cameraProvider, cameraX))
                cameraProvider.b = future
            }
            future
        }
        val cameraProviderFuture = s.f_2.h(cameraXFuture, h_2(context, 5), e1_2.s())
        cameraProviderFuture.b(m_2(cameraProviderFuture, this, 10), m0.a_2.d(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mediaDir = context?.externalMediaDirs?.let {
            it.firstOrNull()?.let {mediaDir ->
                File(mediaDir,resources.getString(R.string.app_name)).apply { mkdirs() }
            }
        }
        // The mkdirs result is ignored. The exists check falls back to internal storage when there
        // is no external media dir or it could not be created.
        outputDirectory =
            if (mediaDir != null && mediaDir.exists()) mediaDir else App.instance.filesDir
        // A single thread runs analyzer calls one at a time. It is shut down in onDestroy,
        // matching its creation in onCreate.
        cameraExecutor = Executors.newSingleThreadExecutor()
        imageCapture = l0_2.f_2().e()
        val analysisBuilder = z_2.c()
        val options = analysisBuilder.a
        // A lookup of an unset option throws IllegalArgumentException, which is read here as "not
        // set".
        val targetOption = try {
            options.a(androidx.camera.core.impl.l0_2.e)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (targetOption != null) {
            val conflictingOption = try {
                options.a(androidx.camera.core.impl.l0_2.h)
            } catch (e: IllegalArgumentException) {
                null
            }
            // Construction fails only when both options are present. Either one alone is accepted.
            if (conflictingOption != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }
        imageAnalysis = z_2(h0_2(x0_2.A(analysisBuilder.a))).apply {
            val executor = cameraExecutor
            val analyzer = LuminosityAnalyzer { luma ->
                Log.d("CameraXBasic", "Average luminosity: $luma")
            }
            // Analyzer registration and the n check share lock m, so k() runs only when no
            // analyzer was set before.
            synchronized(m) {
                l.i(executor, x_2(analyzer))
                if (n == null) {
                    k()
                }
                n = analyzer
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_camera_root, container, false)
        // missingId always holds the ID being looked up, so the exception names the first view
        // that is absent. textView10 is only checked, not bound.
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
        // Orientation events are only delivered between onStart and onStop, so rotation is not
        // updated in the background.
        orientationEventListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
    }

    private class LuminosityAnalyzer(private val listener: (Double) -> Unit) : z_2.a_2 {

        override fun b() {
        }

        override fun a(image: l1_2) {
            val buffer = (image.h()[0] as androidx.camera.core.a_2.a_3).a()
            // Rewinding makes the whole plane be read even if the buffer position was advanced
            // earlier.
            buffer.rewind()
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Bytes are signed, so masking restores the 0..255 range. For example, -1 becomes 255.
            val pixels = data.map { it.toInt() and 0xFF }
            // An empty plane gives NaN here rather than throwing.
            val luma = pixels.average()

            listener(luma)

            // The image is released only after the listener returns.
            image.close()
        }
    }
}

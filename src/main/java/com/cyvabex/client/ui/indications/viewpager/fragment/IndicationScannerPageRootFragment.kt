/*
 * Runs a camera page that reads a seven-digit meter value from the live back-camera feed and hands
 * it on to a confirmation screen. Once camera permission is in place, onResume either shows the
 * how-to overlay or starts the camera and a 60-second countdown; if nothing is recognised in that
 * time, a dialog offers manual entry or a rescan. Each frame goes through IndicationsAnalyzer on a
 * single background thread. There it is converted to a bitmap, cropped to the central box that the
 * SurfaceView overlay outlines, and passed to ML Kit text recognition. A valid read is turned into
 * a number with two decimals and sent to the scanned-data destination, which reports back through
 * getScannedData to the StandardIndicationCallback set by setCallback.
 */
package com.cyvabex.client.ui.indications.viewpager.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import app.client.core.ui.indications.callback.StandardIndicationCallback
import app.client.core.utils.ImageUtils

import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvabex.client.util.AppHelpers
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import com.cyvabex.client.R
import com.cyvabex.client.common.extension.ScannerDialogAction
import com.cyvabex.client.ui.indications.GasMeterAdapter.IndicationTabs
import com.cyvabex.client.ui.indications.data.GasMeterData
import com.cyvabex.client.ui.indications.standardindication.StandardIndicationViewModel
import com.cyvabex.client.ui.indications.viewpager.ScannerCallback
import com.cyvabex.client.common.base.fragment.BaseGlobalErrorsFragment
import com.cyvabex.client.common.base.viewmodel.BaseGlobalErrorsViewModel
import com.cyvabex.client.util.ResettableCountDown

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class IndicationScannerPageRootFragment :
    BaseGlobalErrorsFragment(R.layout.fragment_indication_scanner_page_root), ScannerCallback {

    /**
     * Lateinit and set only by setCallback; any lifecycle path that touches it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var standardIndicationCallback: StandardIndicationCallback

    /**
     * Created in onCreate and shut down in onDestroy, so it lives as long as the fragment instance
     * rather than its view.
     */
    private lateinit var cameraExecutor: ExecutorService
    private var data: GasMeterData? = null
    /**
     * While true, onResume skips the permission check, so a dialog or the system permission prompt
     * is not raised a second time when it pauses and resumes the page.
     */
    private var isDialogShow = false

    /**
     * Holds the first inflated layout so that onCreateView hands back the same view when the view
     * is recreated, keeping the overlay callback and scan-bar animation attached.
     */
    private var savedViewInstance: View? = null

    override val viewModel by viewModels<StandardIndicationViewModel>()

    override val globalErrorsViewModel: BaseGlobalErrorsViewModel
        get() = viewModel

    private val scannerAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.scan_animation)
    }

    /**
     * The countdown's reset and start used by the rescan action are this object's own, so a rescan
     * restarts the 60-second window without rebinding the camera.
     */
    private val scannerTimer = object : ResettableCountDown(60_000L) {
        override fun onFinish2() {
            with(requireView()) {
                // Brings the scan bar back, since onPause hides it.
                findViewById<View>(R.id.scan_bar).isVisible = true
                findViewById<ImageView>(R.id.iv_rect_arrows).isVisible = true
            }
            val onAction: (ScannerDialogAction) -> Unit = {
                when (it) {
                    ScannerDialogAction.NUMBERS_SCAN ->
                        standardIndicationCallback.switchToTab(IndicationTabs.NUMBERS.ordinal)
                    ScannerDialogAction.RESCAN -> {
                        reset()
                        start()
                    }
                }
            }
            // Without a context the timeout passes silently and no dialog is shown.
            if (context != null) {
                val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                if (inflater != null) {
                    val dialogView = inflater.inflate(R.layout.dialog_action, null)
                    val dialog = MaterialAlertDialogBuilder(
                        requireActivity(),
                        R.style.MaterialAlertDialogRoundedStyle
                    ).create()
                    dialogView.findViewById<ImageView>(R.id.iv_dialog_action_icon).load(
                        R.drawable.ic_circle_attention_red
                    )
                    dialogView.findViewById<TextView>(R.id.tv_dialog_action_title)
                        .setText(R.string.cant_read_indications)
                    dialogView.findViewById<TextView>(R.id.tv_dialog_action_description)
                        .setText(R.string.make_sure_that_thing_for_use_scanner)
                    dialogView.findViewById<TextView>(R.id.tv_dialog_dismiss).apply {
                        setText(R.string.numbers)
                        setOnClickListener {
                            onAction(ScannerDialogAction.NUMBERS_SCAN)
                            dialog.dismiss()
                        }
                    }
                    dialogView.findViewById<Button>(R.id.b_dialog_action).apply {
                        setText(R.string.rescan)
                        setOnClickListener {
                            onAction(ScannerDialogAction.RESCAN)
                            dialog.dismiss()
                        }
                    }
                    AppHelpers.showDialog(dialog, dialogView, null)
                }
            }
        }

        override fun onTick2(millisUntilFinished: Long) = Unit
    }

    /**
     * The cast assumes only Result values arrive, which holds for the shown analyzer. The first
     * five digits become the integer part and the last two the fraction, e.g. "0123456" becomes
     * "01234.56", which parses to 1234.56.
     */
    private val analyserCallback: (IndicationsAnalyzer.AnalysisResult) -> Unit = {
        val resultString = (it as IndicationsAnalyzer.AnalysisResult.Result).resultString
        val indicationScannerValue = "${resultString.substring(0, 5)}." +
            resultString.substring(5, 7)
        navigateToIndicationScannedData(indicationScannerValue.toDouble())
    }

    /**
     * The fragment passes itself, held by a ScannedDataCallback, as "callback" so the scanned-data
     * screen can report back through getScannedData.
     */
    private fun navigateToIndicationScannedData(indicationValue: Double) {
        val to = bundleOf(
            "indication_scanner_value_key" to indicationValue,
            "gas_meter_data" to data,
            "callback" to ScannedDataCallback(this)
        )
        findNavController().navigate(
            R.id.navigation_indication_scanned_data_root,
            to,
            null
        )
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun startRecognizer() {

        // PERFORMANCE asks PreviewView to use a SurfaceView where it can, instead of a
        // TextureView.
        savedViewInstance?.findViewById<PreviewView>(R.id.camera_preview_indicator)
            ?.implementationMode = PreviewView.ImplementationMode.PERFORMANCE

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The provider is ready only when the future completes; the main executor runs the binding
        // on the UI thread, where viewLifecycleOwner may be read.
        cameraProviderFuture.addListener(
            Runnable {
                val cameraProvider = cameraProviderFuture.get()

                val previewBuilder = Preview.Builder().build()
                val previewView = savedViewInstance?.findViewById<PreviewView>(
                    R.id.camera_preview_indicator
                )
                previewBuilder.setSurfaceProvider(
                    previewView?.surfaceProvider
                )
                val imageAnalyzerConfig = ImageAnalysis.Builder().apply {
                    // With this strategy, frames that arrive while one is still being analysed are
                    // dropped and only the newest is delivered.
                    setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                }
                val analyzer = imageAnalyzerConfig.build().apply {
                    // Analysis runs on cameraExecutor, so the YUV conversion and cropping stay off
                    // the main thread.
                    setAnalyzer(
                        cameraExecutor,
                        IndicationsAnalyzer(
                            analyserCallback,
                            savedViewInstance ?: requireView()
                        )
                    )
                }
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Unbinding first stops use cases from an earlier call from piling up when
                    // onResume starts the camera again.
                    cameraProvider.unbindAll()
                    // Binding to the view lifecycle lets CameraX stop the preview and analysis on
                    // its own when the view goes away.
                    cameraProvider.bindToLifecycle(
                        viewLifecycleOwner,
                        cameraSelector,
                        previewBuilder,
                        analyzer
                    )
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<View>(R.id.scan_bar).isVisible = false
        // Clearing the flag only while visible means a page that is being hidden keeps its dialog
        // state, while a visible page rechecks permission on its next resume.
        if (isVisible) {
            isDialogShow = false
        }
        // Stops the countdown so that no timeout dialog fires while the page is paused.
        if (!scannerTimer.isIdle) {
            scannerTimer.reset()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 200 is the request code passed to requestPermissions in onResume; only the first result
        // is looked at, since only CAMERA is requested.
        if (requestCode == 200 && grantResults.isNotEmpty()) {
            // A grant received while the page is not visible falls into the denial branch below.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && isVisible) {
                // A grant shows the how-to overlay only on first use; the camera itself is started
                // by the next onResume.
                if (!viewModel.isHowToUseScannerShown()) {
                    standardIndicationCallback.showHowToUseScanner()
                }
            } else {
                isDialogShow = true
                // onResume reads this value later to choose between the go-to-settings dialog and
                // a fresh permission request.
                viewModel.isCameraPermissionDenied =
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

                val onAction = {
                    standardIndicationCallback.switchToTab(IndicationTabs.NUMBERS.ordinal)
                }
                if (context != null) {
                    val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    if (inflater != null) {
                        val dialogView = inflater.inflate(R.layout.dialog_action, null)
                        val dialog = MaterialAlertDialogBuilder(
                            requireActivity(),
                            R.style.MaterialAlertDialogRoundedStyle
                        ).create()
                        dialogView.findViewById<ImageView>(R.id.iv_dialog_action_icon).load(
                            R.drawable.ic_circle_attention_red
                        )
                        dialogView.findViewById<TextView>(R.id.tv_dialog_action_title).isVisible = false
                        dialogView.findViewById<TextView>(R.id.tv_dialog_action_description)
                            .setText(R.string.camera_permission_denied)
                        // Only the single got-it action is left, and it sends the user to the
                        // numbers tab.
                        dialogView.findViewById<TextView>(R.id.tv_dialog_dismiss).isVisible = false
                        dialogView.findViewById<Button>(R.id.b_dialog_action).apply {
                            setText(R.string.got_it)
                            setOnClickListener {
                                onAction()
                                dialog.dismiss()
                            }
                        }
                        AppHelpers.showDialog(dialog, dialogView, null)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (!isDialogShow) {
            val context = requireContext()
            // Permission is checked on every resume because it can be revoked in system settings
            // while the page is in the background.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                isDialogShow = true
                // Once the stored flag is set, the settings dialog is shown instead of the system
                // prompt, and it offers either app settings or manual entry.
                if (viewModel.isCameraPermissionDenied) {
                    IndicationPhotoPageRootFragment.showGoToSettingsDialog(
                        this,
                        { standardIndicationCallback.openAppSettings() },
                        { standardIndicationCallback.switchToTab(IndicationTabs.NUMBERS.ordinal) }
                    )
                } else {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 200)
                }
            } else {
                // The camera starts only once the how-to overlay has been seen; until then,
                // showHowToUseScanner is called on each resume.
                if (!viewModel.isHowToUseScannerShown()) {
                    standardIndicationCallback.showHowToUseScanner()
                } else {
                    startCamera()
                }
            }
        }
    }

    private fun drawOverlay(holder: SurfaceHolder, heightPercent: Int, widthPercent: Int) {
        // Locks the whole surface; the overlay is drawn once, and unlockCanvasAndPost at the end
        // makes it visible.
        val canvas: Canvas = holder.lockCanvas()
        val paint = Paint()
        // A default paint is black, so alpha 140 darkens the camera preview behind it without
        // hiding it.
        paint.alpha = 140
        canvas.drawPaint(paint)
        val eraser =
            Paint()
        // CLEAR mode wipes the pixels under the shape to transparent, whatever colour is set, so a
        // clear window is cut through the dim layer.
        eraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        eraser.style = Paint.Style.FILL
        eraser.color = ContextCompat.getColor(requireContext(), R.color.colorYellow)
        val boxPaint =
            Paint()
        boxPaint.style = Paint.Style.STROKE
        boxPaint.color = ContextCompat.getColor(requireContext(), R.color.colorYellow)
        boxPaint.strokeWidth = 6f
        val width = holder.surfaceFrame.width()
        val height = holder.surfaceFrame.height()

        val cornerRadius = 6f
        // Each edge is moved in by half the given percentage of that side. For a height of 1000
        // and heightPercent 68: top = 1000*68/2/100 = 340 and bottom = 1000*(1 - 34/100) = 660,
        // leaving the middle 32% open.
        val rectF =
            RectF(
                width * widthPercent / 2 / 100f,
                height * heightPercent / 2 / 100f,
                width *
                    (1 - widthPercent / 2 / 100f),
                height * (1 - heightPercent / 2 / 100f)
            )
        canvas.drawRoundRect(
            rectF,
            cornerRadius,
            cornerRadius,
            eraser
        )
        // The stroke is drawn after the clear so that the yellow border sits on the edge of the
        // window rather than being erased.
        canvas.drawRoundRect(
            rectF,
            cornerRadius,
            cornerRadius,
            boxPaint
        )

        holder.unlockCanvasAndPost(canvas)
    }

    private fun startCamera() {

        startRecognizer()

        // to handle if data not recognized in any case
        scannerTimer.start()
    }

    /**
     * Forwards the value from the scanned-data screen to the parent's callback.
     */
    override fun getScannedData(indication: Double) {
        standardIndicationCallback.onIndicationScanned(indication)
    }

    override fun initViews() {
        savedViewInstance?.findViewById<View>(R.id.scan_bar)?.animation = scannerAnimation
        savedViewInstance?.findViewById<ConstraintLayout>(
            R.id.cl_how_to_use_scan
        )?.setOnClickListener {
            standardIndicationCallback.showHowToUseScanner()
        }

        savedViewInstance?.findViewById<SurfaceView>(R.id.sf_overlay)?.let {
            it.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // 68 and 19 are the same percentages the analyzer uses for its crop, so the
                    // clear window matches the region that gets recognised.
                    drawOverlay(holder, 68, 19)
                }

                // Resize events are ignored, so the overlay keeps the geometry it was given at
                // creation.
                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) = Unit

                override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
            })
            // Puts the overlay above the camera preview's surface; with a transparent pixel
            // format, the cleared window shows the preview beneath.
            it.setZOrderOnTop(true)
            it.setZOrderMediaOverlay(true)
            it.holder.setFormat(PixelFormat.TRANSPARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
        arguments?.let {
            // Carried through only so it can be passed on as "gas_meter_data" when navigating.
            data = it.getParcelable("data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On later calls the cached view is returned unchanged, so inflation and the setup that
        // hangs off it happen only once per fragment instance.
        return savedViewInstance ?: inflater.inflate(
            R.layout.fragment_indication_scanner_page_root,
            container,
            false
        ).apply {
            savedViewInstance = this
        }
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * Has to be called before the fragment resumes, since onResume and the dialogs call straight
     * into the callback.
     */
    fun setCallback(callback: StandardIndicationCallback) {
        this.standardIndicationCallback = callback
    }

    /**
     * What the scanned-data screen calls back with the value it sent. The page itself can't travel
     * in the arguments Bundle (a Fragment is not Serializable), so this holds it in a transient
     * field: a restored copy calls nobody.
     */
    class ScannedDataCallback(@Transient private val page: ScannerCallback?) : ScannerCallback {
        override fun getScannedData(data: Double) {
            page?.getScannedData(data)
        }
    }

    companion object {
        private const val DESIRED_HEIGHT_CROP_PERCENT = 68
        private const val DESIRED_WIDTH_CROP_PERCENT = 19
        private const val RATIO_16_9_VALUE = 1.7777777777777777
        private const val RATIO_4_3_VALUE = 1.3333333333333333
        private const val TIMER_VALUE = 60_000L
    }

    /**
     * Turns each camera frame into a cropped, upright bitmap and reports a seven-digit ML Kit read
     * through analyserCallback. A frame is closed here only when no valid read comes out of it.
     */
    class IndicationsAnalyzer(
        private val analyserCallback: (AnalysisResult) -> Unit = {},
        private val view: View
    ) : ImageAnalysis.Analyzer {
        var isActive: Boolean = false

        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun analyze(image: ImageProxy) {

            val mediaImage = image.image ?: return
            // A new recognizer client is made for each frame and closed in the complete listener.
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

            val rotation = image.imageInfo.rotationDegrees
            val height = mediaImage.height
            val width = mediaImage.width

            // Integer division: 640x480 gives 1, so the halved crop below applies only when the
            // width is at least four times the height.
            val ratio = width / height

            // Convert the YUV_420_888 frame into an ARGB bitmap
            require(mediaImage.format == 35) { "Unsupported image format $(image.format)" }
            val planes = mediaImage.planes
            val planeBytes = planes.map { plane ->
                val buffer = plane.buffer
                // Copies each plane in full, then rewind puts the buffer position back to where it
                // was.
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                buffer.rewind()
                bytes
            }
            val yRowStride = planes[0].rowStride
            val uvRowStride = planes[1].rowStride
            val uvPixelStride = planes[1].pixelStride
            val imageWidth = mediaImage.width
            val imageHeight = mediaImage.height
            val argb = IntArray(imageWidth * imageHeight)
            var index = 0
            for (y in 0 until imageHeight) {
                val yRowOffset = yRowStride * y
                // Chroma is subsampled two by two, so each U/V sample covers a 2x2 block of
                // pixels, and shr 1 maps both row and column to it.
                val uvRowOffset = (y shr 1) * uvRowStride
                for (x in 0 until imageWidth) {
                    val uvOffset = (x shr 1) * uvPixelStride + uvRowOffset
                    val yValue = planeBytes[0][x + yRowOffset].toInt() and 0xff
                    val uValue = (planeBytes[1][uvOffset].toInt() and 0xff) - 128
                    val vValue = (planeBytes[2][uvOffset].toInt() and 0xff) - 128
                    // Fixed-point arithmetic with 10 fractional bits: the coefficients are scaled
                    // by 1024 and shr 10 removes the scale. For Y=16 and U=V=128, every channel
                    // sum is 0 before clamping.
                    val luma = (yValue - 16).coerceAtLeast(0) * 1192
                    val red = (luma + vValue * 1634).coerceIn(ImageUtils.rgbRange) shr 10 and 0xff
                    val green = (luma - vValue * 833 - uValue * 400)
                        .coerceIn(ImageUtils.rgbRange) shr 10 and 0xff
                    val blue = (luma + uValue * 2066).coerceIn(ImageUtils.rgbRange) shr 10 and 0xff
                    // Packs the pixel as opaque ARGB, with alpha 0xff in the top byte followed by
                    // red, green and blue.
                    argb[index++] = blue or ((red shl 16) or 0xff000000.toInt() or (green shl 8))
                }
            }
            val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(argb, 0, imageWidth, 0, 0, imageWidth, imageHeight)

            // Starts from the full frame and is shrunk to the central region below.
            val boundingBox = Rect(0, 0, width, height)
            var viewFinderSize = DESIRED_HEIGHT_CROP_PERCENT to DESIRED_WIDTH_CROP_PERCENT
            if (ratio > 3) {
                viewFinderSize = viewFinderSize.first / 2 to viewFinderSize.second
            }

            // With rotation 90 or 270 the sensor frame lies sideways to the screen, so the height
            // percentage is applied to the frame's width. For 640x480 at 90: insets are 640*0.68/2
            // = 217 and 480*0.19/2 = 45, giving a 206x390 box.
            val (scaleX, scaleY) = if (rotation == 90 || rotation == 270) {
                viewFinderSize.first / 100f to viewFinderSize.second / 100f
            } else {
                viewFinderSize.second / 100f to viewFinderSize.first / 100f
            }
            boundingBox.inset((width * scaleX / 2).toInt(), (height * scaleY / 2).toInt())

            val matrix = Matrix()
            // Rotating while cropping makes the bitmap upright, which is why it is handed to ML
            // Kit with rotation 0.
            matrix.preRotate(rotation.toFloat())
            val roiBitmap = Bitmap.createBitmap(
                bitmap,
                boundingBox.left,
                boundingBox.top,
                boundingBox.width(),
                boundingBox.height(),
                matrix,
                true
            )

            val indicationImage = InputImage.fromBitmap(roiBitmap, 0)

            recognizer.process(indicationImage)
                .addOnSuccessListener {
                    // All whitespace is removed, so digits that ML Kit splits apart, like "123
                    // 4567", still count as one seven-digit read.
                    val resultText = it.text.trim().replace("\\s".toRegex(), "")
                    // On a seven-digit read the frame is left open, which stops further frames
                    // while navigation proceeds.
                    if (resultText.length == 7 && resultText.all { c -> c in '0'..'9' }) {
                        analyserCallback(AnalysisResult.Result(resultText))
                    } else {
                        // Closing releases the frame so that CameraX can deliver the next one.
                        image.close()
                    }
                }
                .addOnFailureListener {
                    image.close()
                }
                .addOnCompleteListener {
                    // Runs after success or failure, so each per-frame recognizer is released
                    // whatever the outcome.
                    recognizer.close()
                }
        }

        sealed class AnalysisResult {
            data class Result(val resultString: String) : AnalysisResult()
            object EmptyResult : AnalysisResult()
        }
    }
}

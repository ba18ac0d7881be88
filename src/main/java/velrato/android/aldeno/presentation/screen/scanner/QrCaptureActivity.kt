/*
 * Runs a back camera preview on a TextureView and feeds frames to an ML Kit scanner that only
 * looks for QR codes. onCreate checks the camera permission and either asks the presenter to start
 * the camera at once or requests the permission first. Once a ProcessCameraProvider is available,
 * onCameraProviderReady binds the preview and the analysis use cases to this activity's lifecycle.
 * Decoded values go to the presenter, and its showScanResult ends the screen. The scanner client
 * is created lazily and is closed in onDestroy.
 */
package velrato.android.aldeno.presentation.screen.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.scanner.presenter.QrCapturePresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import ui.callbacks.CallbackDispatcher

/**
 * Scans QR codes with the back camera (CameraX preview and ML Kit analysis). The presenter
 * parses each code; a recognised code ends the screen with the result type as result code and
 * the content under "extra_qr_content", which QrScannerResultHandler reads (request code 5).
 */
class QrCaptureActivity : FitnessBaseActivity(), QrCapturePresenter.View {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var presenter: QrCapturePresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Created on first access. Because only FORMAT_QR_CODE is enabled, other barcode types in a
     * frame are never reported.
     */
    private val barcodeScanner by lazy {
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
    }

    /**
     * Looks the view up again on every access, so it is only valid after setContentView.
     */
    private val cameraPreview: TextureView
        get() = findViewById(R.id.qr_camera_preview)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before trackScreen and the presenter calls below, because those
        // lateinit fields throw until they are set.
        Injector.getActivityComponent(this).injectQrCaptureActivity(this)
        setContentView(R.layout.activity_qr_capture)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Finishing here sets no result, so the caller receives the default RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { finish() }
        analyticsInteractor.trackScreen(AnalyticsScreen.QR_SCANNER)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            presenter.startCamera(this)
        } else {
            // Request code 41 is what onRequestPermissionsResult matches to resume the camera
            // start.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array means the request was interrupted, and it is handled
            // like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.startCamera(this)
            } else {
                // The screen stays open with the error text and no camera running.
                showError(R.string.qr_scanner_camera_permission_denied)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ML Kit client. The camera use cases stop because they were bound to this
        // lifecycle, which is now destroyed.
        barcodeScanner.close()
    }

    /** Called by the analyzer's success listener with the codes found in one frame. */
    fun onBarcodesScanned(barcodes: List<Barcode>) {
        // Takes the first code in the frame that has a raw value and ignores the rest. A frame
        // with no readable value does nothing, so scanning simply continues.
        barcodes.firstOrNull { it.rawValue != null }?.let { presenter.parseQrCode(it.rawValue!!) }
    }

    /**
     * Leaves only the preview showing by hiding both the loader and any earlier error.
     */
    override fun showCameraPreview() {
        cameraPreview.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.qr_loader).visibility = View.GONE
        findViewById<TextView>(R.id.qr_error_message).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.qr_loader).visibility = View.VISIBLE
    }

    /**
     * Hides the loader but leaves the preview's visibility as it was.
     */
    override fun showError(stringId: Int) {
        findViewById<ProgressBar>(R.id.qr_loader).visibility = View.GONE
        findViewById<TextView>(R.id.qr_error_message).apply {
            setText(stringId)
            visibility = View.VISIBLE
        }
    }

    /**
     * resultType becomes the activity result code, not RESULT_OK. resultText may be null and is
     * stored as it is.
     */
    override fun showScanResult(resultText: String?, resultType: Int) {
        val data = Intent().putExtra("extra_qr_content", resultText)
        // The timestamp the scanner was opened for goes back with the result.
        intent.getSerializableExtra("extra_timestamp")?.let { data.putExtra("extra_timestamp", it) }
        setResult(resultType, data)
        finish()
    }

    override fun onCameraProviderReady(processCameraProvider: ProcessCameraProvider) {
        // The main executor runs both the surface callback and the analyzer, so each frame is
        // analysed on the UI thread.
        val executor = ContextCompat.getMainExecutor(this)
        val preview = Preview.Builder().build()
        // When the TextureView has no SurfaceTexture yet, the request is declined and the preview
        // gets no frames from it.
        preview.setSurfaceProvider(executor) { request ->
            val texture = cameraPreview.surfaceTexture
            if (texture == null) {
                request.willNotProvideSurface()
            } else {
                // Sizes the texture buffer to the resolution CameraX asks for before a Surface is
                // wrapped around it.
                texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
                val surface = Surface(texture)
                // The Surface is released only when CameraX reports that it has finished with it.
                request.provideSurface(surface, executor) { surface.release() }
            }
        }
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy and keeps
        // just the newest one.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(executor, CallbackDispatcher(this, barcodeScanner))
        // Clears any earlier binding first, so a second call (for example after the permission is
        // granted) does not bind the use cases twice.
        processCameraProvider.unbindAll()
        processCameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
    }

    companion object {
        /**
         * Matched only in onRequestPermissionsResult.
         */
        private const val REQUEST_CAMERA_PERMISSION = 41
    }
}

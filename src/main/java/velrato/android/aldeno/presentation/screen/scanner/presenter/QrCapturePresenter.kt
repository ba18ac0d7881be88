/*
 * Runs a QR scanner screen: startCamera binds the view, shows the preview and hands the
 * ProcessCameraProvider to the view once it is ready, and parseQrCode turns a scanned string into
 * either an error message or a scan result tagged with an integer type. Parsing runs in a
 * coroutine from scope(), and activity and plan codes are checked against their repositories
 * before a result is shown. Scans that arrive too soon after the last accepted one are dropped.
 * startCamera must run before parseQrCode, because both paths use the lateinit view.
 */
package velrato.android.aldeno.presentation.screen.scanner.presenter

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.qr.QRCodeParser
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class QrCapturePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    lateinit var view: View

    /**
     * Starts at zero seconds so the first scan always passes the interval check; it is set only
     * when a scan is accepted, so rejected scans do not extend the wait.
     */
    var lastParseTimestamp: Timestamp = Timestamp.Factory.fromSeconds(0L)

    /**
     * minimum time difference between two successive qr scans.
     */
    private val MIN_SCAN_INTERVAL_SECONDS = 3

    /**
     * Shows result type 1 with the stored remote id when the definition is found, otherwise an
     * activity-specific error.
     */
    private suspend fun handleActivityQrCode(content: QRCodeParser.QRCodeContent) {
        val activityDefinition = activityDefinitionRepository.findByRemoteIdAsync(content.id)
        if (activityDefinition == null) {
            Logger.logWithLoggerTag("result: unknown Activity def id=" + content.id)
            view.showError(R.string.unrecognized_qr_code_activity)
        } else {
            view.showScanResult("" + activityDefinition.remoteId, 1)
        }
    }

    /**
     * Works like the activity case, but looks up by content.id as a Long and reports result type
     * 2.
     */
    private suspend fun handlePlanDefinitionQrCode(content: QRCodeParser.QRCodeContent) {
        val planDefinition = planDefinitionRepository.findByRemoteIdAsync(content.id.toLong())
        if (planDefinition == null) {
            Logger.recordMessage("result: unknown Workoutplan id=" + content.id)
            view.showError(R.string.unrecognized_qr_code_workout)
        } else {
            view.showScanResult("" + planDefinition.remoteId, 2)
        }
    }

    fun startCamera(view: QrCapturePresenter.View) {
        this.view = view
        view.showCameraPreview()
        // The provider arrives through a future; the listener runs on the main executor, so get()
        // is called only after completion and the view receives the provider on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(Aldeno.instance)
        cameraProviderFuture.addListener(
        {
            val cameraProvider = cameraProviderFuture.get()
            this.view.onCameraProviderReady(cameraProvider)
        }, ContextCompat.getMainExecutor(Aldeno.instance))
    }

    fun parseQrCode(qrCodeString: String) {
        // check if the time duration between two successive scans is greater than the min interval
        if (Timestamp.Factory.now().toSeconds() > lastParseTimestamp.toSeconds() + MIN_SCAN_INTERVAL_SECONDS) {
            lastParseTimestamp = Timestamp.Factory.now()
            // Shown before launch, since the coroutine may post an error or result at once.
            view.showLoading()
            scope().launch {
                val content = QRCodeParser.parseQrCode(qrCodeString, retrofitApiClient.mappingApi)
                // A null parse result and an id of 0 both lead to the same generic
                // unrecognized-code error.
                if (content == null) {
                    Logger.logWithTag("result: not a known QR code $content", "QR-Code scan result")
                    view.showError(R.string.unrecognized_qr_code)
                } else if (content.id == 0L) {
                    Logger.logWithTag("result: no (or invalid) id in QR code: $content", "QR-Code scan result")
                    view.showError(R.string.unrecognized_qr_code)
                } else {
                    // Types 3 to 7 pass the parser's result text straight to the view; a type not
                    // listed here makes no view call.
                    when (content.type) {
                        "activity" -> handleActivityQrCode(content)
                        "plan" -> handlePlanDefinitionQrCode(content)
                        "lfconnect" -> view.showScanResult(content.result, 3)
                        "deeplink" -> view.showScanResult(content.result, 4)
                        "regular_link" -> view.showScanResult(content.result, 5)
                        "neo_health_scale_measurement" -> view.showScanResult(content.result, 6)
                        "/qrcontent/json/" -> view.showScanResult(content.result, 7)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the screen; the presenter calls every method here, and showError takes a
     * string resource id.
     */
    interface View {

        fun showCameraPreview()

        fun showLoading()

        fun showError(stringId: Int)

        // resultType tells the view how the scanned result should be handled
        fun showScanResult(resultText: String?, resultType: Int)

        fun onCameraProviderReady(processCameraProvider: ProcessCameraProvider)
    }
}

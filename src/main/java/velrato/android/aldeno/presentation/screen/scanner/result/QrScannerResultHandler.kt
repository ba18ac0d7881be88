package velrato.android.aldeno.presentation.screen.scanner.result

import android.content.Intent
import android.net.Uri

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.aldeno.presentation.screen.scanner.ZallaFenOnxyQrCodeMapper
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import rx.Single

/**
 * A class handling the result of a successfully scanned QR code and forwarding it to
 * the correct action.
 */
class QrScannerResultHandler @Inject constructor() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var zallaFenOnyxQrCodeMapper: ZallaFenOnxyQrCodeMapper
    @Inject lateinit var qrScannerJsonContentDelegate: QrScannerJsonContentDelegate
    @Inject lateinit var qrScannerLfConnectDelegate: QrScannerLfConnectDelegate

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Single<Unit> {
        // only handle results of the QR scan request
        return if (data != null && requestCode == 5) {
            val onActivityScanned: (String) -> Unit = { content: String ->
                // scan valid QR code with activity ID
                val id = content.toDoubleOrNull()
                if (id != null) {
                    // The content is parsed as a double first, so "12.0" is accepted and then
                    // truncated to the activity id 12.
                    val activityId = id.toLong()

                    // Use the timestamp passed with the scan result, or now
                    val extraTimestamp = data.getSerializableExtra("extra_timestamp") as Timestamp? ?: Timestamp.factory.now()

                    val flowConfig = ActivityFlowConfig.Builder()
                            .forTimestamp(extraTimestamp)
                            .withTimerForFlag()
                            .build()

                    navigator.startActivityForResultWithTransition(
                            ActivityDetailActivity.buildQRDetailIntent(navigator.getActivity(), 0L, activityId, flowConfig),
                            32,
                            null
                    )
                }
            }

            val onWorkoutScanned: (String) -> Unit = { content: String ->
                val workoutId = content.toDoubleOrNull()
                if (workoutId != null) {
                    // Use the timestamp passed with the scan result, or now
                    val extraTimestamp = data.getSerializableExtra("extra_timestamp") as Timestamp? ?: Timestamp.factory.now()

                    navigator.openWorkoutDetail(workoutId.toLong(), extraTimestamp)
                }
            }

            val onDeeplinkScanned: (String) -> Unit = { content: String ->
                val uri = Uri.parse(content)
                deeplinkHandler.handleDeepLink(uri, null)
            }

            val onZallaFenScaleMeasurementScanned: (String) -> Unit = { content: String ->
                var measurement: ZallaFenOnyxMeasurement? = null
                try {
                    // content is a bracketed, comma separated list of byte values
                    val strings = content.substring(1, content.length - 1).split(",")
                    // The array is sized from the split parts, so "[1, 2]" gives two bytes; values
                    // above 127 wrap to negative when converted with toByte.
                    val bytes = ByteArray(strings.size)
                    for (index in strings.indices) {
                        // Any part that is not an integer throws, which the catch below logs, and
                        // then no measurement screen is opened.
                        bytes[index] = strings[index].trim().toInt().toByte()
                    }
                    measurement = zallaFenOnyxQrCodeMapper.measurementResponseDecoder.decode(bytes)
                } catch (e: Exception) {
                    Logger.recordException(e)
                }
                if (measurement != null) {
                    navigator.openZallaFenOnyxMeasurement(measurement)
                }
            }

            val onJsonContentScanned: (String) -> Unit = { content: String ->
                // Remove the json prefix from the content
                val jsonString = content.replace("/qrcontent/json/", "")
                qrScannerJsonContentDelegate.jsonQrContentInteractor.getJsonQrContentObservable(jsonString)
                        .subscribe(
                                { scanResult ->
                                    if (scanResult.formatType > 0) {
                                        // A positive formatType is checked before errorCode, so
                                        // when both are set the diary for today opens.
                                        qrScannerJsonContentDelegate.navigator.openDiaryForDay(Timestamp.factory.now())
                                    } else if (scanResult.errorCode > 0) {
                                        // Opens the tracker only when content is present; if
                                        // content is null nothing happens and no error dialog is
                                        // shown.
                                        scanResult.content?.let { qrScannerJsonContentDelegate.navigator.openFitnessProgressTrackerDetail(it, null) }
                                    } else {
                                        qrScannerJsonContentDelegate.showUnableToProcessQrCodeError()
                                    }
                                },
                                {
                                    qrScannerJsonContentDelegate.showUnableToProcessQrCodeError()
                                }
                        )
            }

            val onUrlScanned: (String) -> Unit = { content: String ->
                val uri = Uri.parse(content)
                // Try to see whether we can handle the provided deep link
                deeplinkHandler.handleDeepLink(uri, null)
            }

            // This branch returns the requester's Single itself instead of going through execute,
            // so that its result drives the subscription; the progress dialog stays open until a
            // later step cancels it.
            val onLfConnectScanned: (String) -> Single<Unit> = { content: String ->
                qrScannerLfConnectDelegate.progressDialog = qrScannerLfConnectDelegate.dialogFactory.createMessageDialogWithIconRes(
                        R.string.info,
                        R.string.lfconnect_processing
                ).apply {
                    show()
                }
                Single.create(QrCodeSubmitOnSubscribe(content, qrScannerLfConnectDelegate)).map { Unit }
            }

            // keyed by the scanned content type, which is passed as the result code
            val qrCodeActionMap: Map<Int, ((String) -> Single<Unit>)>
            // Result codes with no entry here, including code 0, fall back to an empty Single, so
            // nothing happens for them.
            qrCodeActionMap = mapOf(
                    1 to execute(onActivityScanned),
                    2 to execute(onWorkoutScanned),
                    3 to onLfConnectScanned,
                    4 to execute(onDeeplinkScanned),
                    6 to execute(onZallaFenScaleMeasurementScanned),
                    7 to execute(onJsonContentScanned),
                    5 to execute(onUrlScanned)
            )

            // A Single holding null stands for a completed no-op where a Unit is expected.
            val qrCodeAction: (String) -> Single<Unit> = qrCodeActionMap[resultCode] ?: { Single.just(null) }

            // The action is subscribed on the io thread and observed on the main thread; the
            // actions that show dialogs or navigate run on the calling thread when invoked.
            RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                    qrCodeAction.invoke(data.getStringExtra("extra_qr_content")!!)
            )
        } else {
            Single.just(null)
        }
    }

    // runs the action on the calling thread and wraps its outcome in a Single
    private fun execute(function: (String) -> Unit): (String) -> Single<Unit> = { content: String ->
        try {
            function.invoke(content)
            // Emits only after the action has returned; an exception thrown by the action is
            // passed on as an error instead.
            Single.just(Unit)
        } catch (e: Exception) {
            Single.error<Unit>(e)
        }
    }
}

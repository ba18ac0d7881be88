/*
 * Adapts one rx Action1 to many unrelated screens. Each instance holds two captured objects and an
 * index, and call casts them and the emitted value to the types that index expects, then runs that
 * screen's handler. Most cases react to a PermissionResult; others finish profile edits, read a
 * heart-rate notification, move a club map, route an access response, copy set weights, close a
 * scheduled event or report a copied workout. The index and the captured objects must match,
 * because a wrong type throws ClassCastException when call reaches the cast. No state is kept
 * between calls beyond the three constructor values.
 */
package app.callbacks4

import android.app.Dialog
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Build
import android.os.Handler
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.widget.userProfile.EditUserEmailDialog
import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseHeartRateController
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.MoveCameraToClubLocation
import velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ZallaFenConnectionOverviewPresenter
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.OnyxSeCancelListener
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.OnyxSeDeviceListener
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ScannerCancelListener
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ScannerDeviceListener
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter
import velrato.android.aldeno.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog
import velrato.android.aldeno.pro.teamwave.R
import listeners.PresenterDismissListener
import rx.functions.Action1

// Shared rx callback: caseIndex selects which handler runs on the emitted value.
class CallbackDispatcher(
    val primary: Any?,
    val secondary: Any?,
    val caseIndex: Int,
) : Action1<Any?> {
    /**
     * Any index from 0 to 13 picks its own branch. Any other value, negative or larger, falls into
     * the last branch, which expects a WorkoutDetailPresenter and a list.
     */
    override fun call(p0: Any?) {
        when (caseIndex) {
            0 -> {
                // The emitted result goes to the wrapped action before the requester's
                // subscriptions are cleared, so the action runs while the request chain is still
                // subscribed.
                val action = primary as Action1<in PermissionResult>
                val requester = secondary as PermissionRequester
                val result = p0 as PermissionResult
                action.call(result)
                requester.subscriptions.clear()
            }
            1 -> {
                // Forwards a runtime permission outcome to a web page's permission request. Only a
                // granted result touches the request, and then it grants just the single resource
                // string captured in secondary.
                val request = primary as PermissionRequest
                val permissionRequest = secondary as String
                val result = p0 as PermissionResult
                if (result.isGranted()) {
                    request.grant(arrayOf(permissionRequest))
                }
            }
            2 -> {
                // Both the callback and the origin may be null. A null callback makes the branch a
                // no-op, because the safe call skips the invoke.
                val callback = primary as GeolocationPermissions.Callback?
                val origin = secondary as String?
                val result = p0 as PermissionResult
                if (result.isGranted()) {
                    // The arguments are origin, allow and retain. A grant allows and remembers the
                    // origin, and a denial refuses and also does not remember it.
                    callback?.invoke(origin, true, true)
                } else {
                    callback?.invoke(origin, false, false)
                }
            }
            3 -> {
                val dialog = primary as EditUserEmailDialog
                val inputEmail = secondary as String
                // Closes the progress dialog first, then stores the new email, then notifies the
                // listener while the edit dialog is still showing, and dismisses that dialog last.
                dialog.loadingDialog?.dismiss()
                VelratoAppBase.prefs.saveEmail(inputEmail)
                dialog.listener?.onComplete()
                dialog.dismiss()
            }
            4 -> {
                val dialog = primary as EditUsernameDialog
                val userName = secondary as String
                dialog.loadingDialog?.dismiss()
                // Same sequence as the email case, but the name is written directly under the
                // "profile.username" preference key.
                VelratoAppBase.prefs.putString("profile.username", userName)
                dialog.listener?.onComplete()
                dialog.dismiss()
            }
            5 -> {
                val bleListener = primary as ZallaFenPulseHeartRateController.BLEListener
                val controller = secondary as ZallaFenPulseHeartRateController
                val characteristic = p0 as BluetoothGattCharacteristic
                // The flags are read as an unsigned byte at offset 0. The heart-rate value always
                // starts at offset 1, in either width.
                val flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
                var format = BluetoothGattCharacteristic.FORMAT_UINT8
                // Bit 0 of the flags chooses an 8-bit or a 16-bit heart-rate value. The flags are
                // read from the first payload byte.
                if (flag and 0x01 != 0) {
                    format = BluetoothGattCharacteristic.FORMAT_UINT16
                }
                // Example: a payload of 0x00 0x48 has bit 0 clear, so one byte is read at offset
                // 1, giving 72. A payload of 0x01 0x2C 0x01 reads a little-endian 16-bit value,
                // giving 300.
                val heartRateValue = characteristic.getIntValue(format, 1)
                Logger.debug("ZallaFenPulseHeartRateController : BPM : $heartRateValue", null)
                // The controller's listener must already be set, because the non-null assertion
                // throws otherwise.
                controller.listener!!.onStatusChanged(heartRateValue)
            }
            6 -> {
                val onGranted = primary as () -> Unit
                val content = secondary as DeviceConnectionBottomSheetContent
                val result = p0 as PermissionResult
                if (result.isGranted()) {
                    onGranted.invoke()
                } else {
                    // When location permission is refused, onGranted is skipped and a message
                    // dialog built from the two string resources is shown instead.
                    content.dialogFactory.createMessageDialog(
                        R.string.enable_location, R.string.request_location_permission
                    ).show()
                }
            }
            7 -> {
                val viewModel = primary as GpsTrackingViewModel
                val activity = secondary as GpsTrackerActivity
                val result = p0 as PermissionResult
                // The view model handles the result, using the activity and the location
                // permission set it holds itself.
                viewModel.onPermissionResult(result, activity, viewModel.locationPermissions)
            }
            8 -> {
                // The emitted value is ignored. An optional dialog is closed, and then the
                // barcodes are reloaded whether or not a dialog existed.
                val dialog = primary as Dialog?
                val presenter = secondary as CheckInBarcodesPresenter
                dialog?.dismiss()
                presenter.loadBarcodes()
            }
            9 -> {
                val callback = primary as PrideRelActivity.ClubMapConnectionCallback
                val activity = secondary as PrideRelActivity
                val club = p0 as Club?
                if (club != null) {
                    // Cluster refreshing on camera change is switched off before the camera jump.
                    // The club and its coordinates must be non-null, and the coordinate pair is
                    // destructured into latitude and longitude.
                    activity.clusterManager!!.refreshOnCameraChange = false
                    val (first, second) = club.coordinates!!
                    val position = LatLng(first, second)
                    val builder = CameraPosition.Builder().target(position)
                    builder.zoom(11f)
                    activity.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()))
                    // A Handler created with no arguments binds to the calling thread's looper, so
                    // this branch must run on a looper thread. The follow-up camera step runs 800
                    // ms later.
                    val handler = Handler()
                    handler.postDelayed(
                        MoveCameraToClubLocation(activity, handler),
                        800L
                    )
                } else {
                    // With no club, the map jumps to a fixed coordinate at zoom 4, much wider than
                    // the club zoom of 11.
                    val defaultLocation = LatLng(
                        48.85341,
                        2.3488
                    )
                    activity.googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            defaultLocation,
                            4.0f
                        )
                    )
                }
            }
            10 -> {
                val onMatchAction = primary as () -> Unit
                val presenter = secondary as CmaCustomAccessPresenter
                // A null response hides progress and shows a generic error. A successful response
                // runs only the match action and leaves progress handling to that action.
                val response = p0 as AccessResponse?
                if (response != null) {
                    if (response.isSuccessful) {
                        onMatchAction.invoke()
                    } else {
                        presenter.accessView.hideProgress()
                        // Failure checks run in order: rate limiting comes first, then
                        // unauthorized, and any other failure shows the server's message text.
                        if (response.isRateLimited) {
                            presenter.accessView.showSubscriptionRequired()
                        } else if (response.isUnauthorized) {
                            val view = presenter.accessView
                            view.showError(
                                view.activity.getString(R.string.signuplogin_login_error_message)
                            )
                        } else {
                            presenter.accessView.showErrorMessage(response.message)
                        }
                    }
                } else {
                    presenter.accessView.hideProgress()
                    presenter.accessView.showGenericError()
                }
            }
            11 -> {
                val device = primary as ZallaFenDevice
                val presenter = secondary as ZallaFenConnectionOverviewPresenter
                val result = p0 as PermissionResult
                if (result.isGranted()) {
                    // After a grant, ONYX_SE devices get their own scanner dialog and dismiss code
                    // 1. Every other model gets the generic BLE scanner and dismiss code 0.
                    if (device.model == ZallaFenDevice.Model.ONYX_SE) {
                        val deviceListener = OnyxSeDeviceListener(presenter, device)
                        val scannerDialog =
                            OnyxSeDeviceScannerDialog(presenter.context, deviceListener)
                        // Each dialog is stored on the presenter before its listeners are attached
                        // and before it is shown, and the view is passed the stored field.
                        presenter.onyxSeScannerDialog = scannerDialog
                        scannerDialog.closeListener = OnyxSeCancelListener(presenter)
                        scannerDialog.setOnDismissListener(PresenterDismissListener(presenter, 1))
                        presenter.view.showOnyxScanner(presenter.onyxSeScannerDialog)
                    } else {
                        val deviceListener = ScannerDeviceListener(presenter, device)
                        // For a ZallaFenPulse the pattern is an empty string. Otherwise it is the
                        // device's scanPattern, which must be non-null for the assertion below to
                        // pass.
                        val pattern =
                            (if (device is ZallaFenPulse) "" else null)
                                ?: device.scanPattern
                        val scannerDialog = BLEDeviceScannerDialog(
                            presenter.context, pattern!!, deviceListener
                        )
                        presenter.scannerDialog = scannerDialog
                        scannerDialog.closeListener = ScannerCancelListener(presenter)
                        scannerDialog.setOnDismissListener(PresenterDismissListener(presenter, 0))
                        presenter.view.showBleScanner(presenter.scannerDialog)
                    }
                } else if (Build.VERSION.SDK_INT < 31) {
                    presenter.view.dismissDialog()
                }
            }
            12 -> {
                val presenter = primary as TrainingDetailsPresenter
                // The list is cast without an element check. A wrong element type surfaces only
                // when an item is read.
                val activityItems = secondary as List<ActivityDiaryDayItem>
                val activityInfoList = p0 as List<ActivityInfo>
                var weightCalculated = false
                // Each ActivityInfo must have a non-null activity. It is matched to the diary item
                // whose itemId equals that activity's id, and unmatched infos are skipped.
                activityInfoList.forEach { activityInfo: ActivityInfo ->
                    activityItems.find { diaryItem: ActivityDiaryDayItem -> diaryItem.itemId == activityInfo.activity!!.id }
                        ?.editableData
                        ?.sets
                        ?.forEach { editableSet ->
                            val set = activityInfo.activity
                                ?.sets
                                ?.firstOrNull()
                            // Every editable set of a matched item receives the weight of the
                            // activity's first set, but only when that weight is above zero.
                            val weight = set?.weight
                            if (weight != null && weight.value > 0) {
                                editableSet.weight = weight
                                weightCalculated = true
                            }
                        }
                }
                // The list and the message are refreshed only if at least one weight was copied.
                // If no weight was positive, the view is left as it was.
                if (weightCalculated) {
                    presenter.view.showMessage(presenter.activity.getString(R.string.weight_calculated_explanation))
                    presenter.listItems = activityItems.toMutableList<ListItem>()
                    presenter.view.setItems(presenter.listItems)
                }
            }
            13 -> {
                val presenter = primary as ScheduleEventDetailPresenter
                val flow = secondary as Flow
                presenter.view.hideLoadingDialog()
                // Starts observing the activity-sync worker by its type key, so the diary
                // refreshes after the event changes.
                SyncWorkerManager.observeSyncWorker(
                    presenter.syncWorkerManager,
                    FitnessSyncWorkerType.ACTIVITY_SYNC.type
                )
                // Only EVENT_BOOKED is tracked as a class join. Other flows close the screen
                // without this event.
                if (flow == Flow.EVENT_BOOKED) {
                    presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_JOIN_CLASS, presenter.analyticsParameters())
                }
                // A heart-rate session that has left the INITIAL Bluetooth state is stopped before
                // the screen finishes. The presenter's scheduleEvent must be set, or the finish
                // call throws.
                if (presenter.heartRateSessionState().bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL) {
                    presenter.stopHeartRateSessionAndSharing()
                }
                presenter.view.finishWithDiaryData(flow, presenter.scheduleEvent!!)
            }
            else -> {
                val presenter = primary as WorkoutDetailPresenter
                val userWeights = secondary as List<*>
                // The second element may be any Number and is narrowed to Long. A fractional count
                // is truncated, so 3.9 gives 3.
                val pair = p0 as Pair<PlanDefinition?, Number>
                val planDefinition = pair.first
                val totalCopied = pair.second.toLong()
                // A null plan definition skips analytics and every view update.
                if (planDefinition != null) {
                    val analyticsParameterBuilder = AnalyticsParameterBuilder()
                    analyticsParameterBuilder.addParameter(
                        AnalyticsParameterEvent.CONTENT_NAME, planDefinition.name
                    )
                    analyticsParameterBuilder.addParameter(
                        AnalyticsParameterEvent.CONTENT_ID, planDefinition.remoteId.toString()
                    )
                    presenter.analyticsInteractor.trackAction(
                        AnalyticsEvent.ACTION_ADD_WORKOUT, analyticsParameterBuilder
                    )
                    // The scheduled count is the size of the captured list. It is shown only for
                    // users with coaching features whose userId is zero or negative.
                    if (presenter.userDetails.hasCoachingFeatures() && presenter.userDetails.userId <= 0) {
                        presenter.view.showScheduledCount(userWeights.size)
                    }
                    presenter.view.showProgress()
                    // Progress is shown right before the copy-success message with the total
                    // count.
                    presenter.view.showCopySuccess(totalCopied)
                }
            }
        }
    }
}

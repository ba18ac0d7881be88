/*
 * Presents a white bottom sheet that wraps a DeviceConnectionBottomSheetContent view and handles
 * its two outcomes. Choosing a device starts the heart rate session and GPS tracking, hides the
 * sheet, marks the device as bonded in the view model and stops scanning. Asking to explore opens
 * the monitors URL and closes the sheet the same way. Both handlers run in a coroutine because
 * hiding the sheet suspends until its animation ends.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent
import velrato.android.features.zallafen.presentation.navigation.NavigatorZallaFen
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import kotlinx.coroutines.launch
import com.brightcove.player.R

@Composable
fun DeviceConnectionBottomSheet(
    activity: GpsTrackerActivity,
    bottomSheetState: ModalBottomSheetState,
    viewModel: GpsTrackingViewModel,
    navigatorZallaFen: NavigatorZallaFen
) {
    // The scope is tied to this composable, so handlers launched here are cancelled if the sheet
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The update block runs after creation and again on recomposition, so it registers a new
        // listener that captures the current arguments each time.
        AndroidView(
            factory = { context -> DeviceConnectionBottomSheetContent(context) },
            modifier = Modifier.fillMaxWidth(),
            update = { view ->
                view.setup(object : DeviceConnectionBottomSheetContent.Listener {
                    override fun onDeviceSelected() {
                        coroutineScope.launch {
                            ZallaFenHeartRateSessionService.start(activity)
                            // This intent relaunches this activity as a new launcher-style task
                            // and is passed to the tracking service together with the activity.
                            val startActivityIntent = Intent(activity, GpsTrackerActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                action = Intent.ACTION_MAIN
                                addCategory(Intent.CATEGORY_LAUNCHER)
                            }
                            GpsTrackingSessionService.startTracking(activity, startActivityIntent)
                            // hide() suspends until the sheet finishes closing, so the state
                            // changes below run only after a completed hide.
                            bottomSheetState.hide()
                            // Copying the current state changes only the bonded flag and keeps
                            // every other field.
                            viewModel.updateState(
                                viewModel.currentState().copy(isHeartRateDeviceBonded = true)
                            )
                            viewModel.dismissBottomSheet()
                            view.stopScanning()
                        }
                    }

                    override fun onExploreRequested() {
                        coroutineScope.launch {
                            val url = activity.getString(velrato.android.aldeno.pro.teamwave.R.string.neo_health_heart_rate_monitors_url)
                            navigatorZallaFen.openUrl(url)
                            bottomSheetState.hide()
                            viewModel.dismissBottomSheet()
                            view.stopScanning()
                        }
                    }
                })
            }
        )
    }
}

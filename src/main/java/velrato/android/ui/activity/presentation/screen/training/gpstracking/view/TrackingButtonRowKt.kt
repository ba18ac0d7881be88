/*
 * Lays out the GPS tracking screen's control row: an optional heart-rate box, the location button
 * and an optional club sharing button. It reads three state sources (the view model's state, the
 * heart-rate session flow and the GPS session flow) and derives from them what is shown and where.
 * The location button writes its window position back into view model state. Once the workout has
 * left INITIAL, tapping it opens the map bottom sheet. An effect keeps the view model's map
 * visibility matched to location access.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch

@Composable
fun TrackingButtonRow(modifier: Modifier, activity: GpsTrackerActivity, viewModel: GpsTrackingViewModel, bottomSheetState : ModalBottomSheetState) {
    val state = viewModel.collectState()
    val heartRateState by ZallaFenHeartRateSessionService.sessionState.collectAsState()
    val locationState by GpsTrackingSessionService.stateFlow.collectAsState()

    // Heart rate shows only when a supported device exists and at least one of these holds: the
    // Bluetooth session has left INITIAL, the workout is still INITIAL, or a connect attempt was
    // made. For example, with a supported device, a running workout, Bluetooth still INITIAL and
    // no attempt, it is hidden and the tracking button is centred.
    val showHeartRate = state.isAnyHeartRateDeviceSupported && (heartRateState.bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL || state.workoutState == GpsTrackingState.WorkoutState.INITIAL || state.attemptedToConnectHeartRate)
    val showTrackingButton = state.locationPermissionState == GpsTrackingState.LocationPermissionState.GRANTED
    val coroutineScope = rememberCoroutineScope()

    // Keyed on hasAccessToLocation, so the effect runs on first composition and again each time
    // access flips, pushing the new value as map visibility.
    LaunchedEffect(locationState.hasAccessToLocation) {
        viewModel.setMapVisible(locationState.hasAccessToLocation)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 80.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // heart rate
            if (showHeartRate) {
                // weight(1f) splits the row width evenly with the weighted tracking-button row
                // below, so each gets half when heart rate is shown.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    HeartRateBox(
                        activity = activity,
                        viewModel = viewModel,
                        modifier = Modifier.align(Alignment.Start),
                        bottomSheetState = bottomSheetState
                    )
                }
            }

            // tracking button
            val location = if (!showHeartRate) {
                // Without heart rate the button is centred. Both other branches yield End, so the
                // fitzone flag does not change the arrangement here.
                Arrangement.Center
            } else if (state.isFitzoneEnabledInClub) {
                Arrangement.End
            } else {
                Arrangement.End
            }

            // With no heart rate there is no end padding. When the club sharing button follows,
            // the padding is content_spacing. Otherwise the location button is the last item and
            // gets keyline1.
            val endSpacer = if (!showHeartRate) {
                0.dp
            } else if (state.isFitzoneEnabledInClub) {
                dimensionResource(R.dimen.content_spacing)
            } else {
                dimensionResource(R.dimen.keyline1)
            }

            Row(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(bottom = dimensionResource(R.dimen.content_spacing)),
                horizontalArrangement = location,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .padding(end = endSpacer)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GpsTrackerLocationButton(
                        modifier = Modifier.onGloballyPositioned {coordinates ->
                            val rightOfButton = coordinates.positionInWindow()
                            // positionInWindow returns the top-left corner, so x is the button's
                            // left edge in window pixels.
                            val end = rightOfButton.x
                            // 8.dp.value is the plain number 8, added without converting to
                            // pixels, so a left edge at 300 px gives 308.
                            val buttonOffset = end + 8.dp.value
                            // Runs on every layout pass that positions the button, copying the
                            // current state and replacing only this offset.
                            viewModel.updateState(viewModel.currentState().copy(locationButtonHorizontalPosition = buttonOffset))
                        },
                        onButtonClick = {
                            if(viewModel.currentState().workoutState != GpsTrackingState.WorkoutState.INITIAL) {
                                // show() suspends, so it runs in the remembered scope. The sheet
                                // type is set before show() is called.
                                coroutineScope.launch {
                                    viewModel.showBottomSheet(GpsTrackingState.BottomSheetType.MAP)
                                    bottomSheetState.show()
                                }
                            }
                        },
                        enabled = viewModel.currentState().workoutState != GpsTrackingState.WorkoutState.INITIAL,
                        viewModel = viewModel,
                        isLocationEnabled = locationState.hasAccessToLocation && showTrackingButton
                    )
                }

                // fitzone block
                if (showHeartRate && state.isFitzoneEnabledInClub) {
                    // Shown only when heart rate is visible and fitzone is enabled. It sits after
                    // the location button in the End-arranged row and carries its own keyline1 end
                    // padding.
                    Column(
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.keyline1)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ClubSharingButton(
                            activity = activity,
                            modifier = Modifier.align(Alignment.End),
                            viewModel = viewModel,
                            bottomSheetState = bottomSheetState
                        )
                    }
                }
            }
        }
    }
}

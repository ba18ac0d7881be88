/*
 * Draws a full-screen overlay that explains why location tracking is unavailable and offers one
 * action to fix it. It reads the permission state from the view model and the location-access flag
 * from the service's shared state flow. From these it picks the icon, title, body text and button
 * label. The button click takes one of three paths: mark the session as loading, open the app's
 * system settings, or ask for the runtime permission again. Colours and an extra bottom note
 * depend on isDark.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.VelratoAppBase
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R

@Composable
fun DisabledMapOverlay(
    viewModel: GpsTrackingViewModel,
    isDark: Boolean = false
) {
    // The cast assumes the composition is hosted by a GpsTrackerActivity and throws
    // ClassCastException in any other host; the activity is needed later to request the
    // permission.
    val activity = LocalContext.current as GpsTrackerActivity
    val state = viewModel.collectState()
    // collectAsState subscribes to the service's StateFlow, so the overlay recomposes whenever the
    // service publishes new state. Location access comes from this flow, while the permission
    // state comes from the view model.
    val sessionState by GpsTrackingSessionService.stateFlow.collectAsState()
    val hasAccessToLocation = sessionState.hasAccessToLocation
    // These flags feed the button label and the click branch; the title and body use their own
    // when expressions on the same enum instead.
    val isPermissionDenied = state.locationPermissionState == GpsTrackingState.LocationPermissionState.DENIED
    val isPermissionPermanentlyDenied = state.locationPermissionState == GpsTrackingState.LocationPermissionState.PERMANENTLY_DENIED
    val isPermissionPreciseDenied = state.locationPermissionState == GpsTrackingState.LocationPermissionState.PRECISE_PERMANENTLY_DENIED
    val isPermissionOnlyApproximateGranted = state.locationPermissionState == GpsTrackingState.LocationPermissionState.ONLY_APPROXIMATE_GRANTED

    // zIndex(2f) draws this box above siblings in the same parent that have a lower z-index, so it
    // covers the map.
    Box(
        modifier = Modifier
            .zIndex(2f)
            .fillMaxSize()
    ) {
        // The translucent scrim colour follows isDark, so the map beneath stays faintly visible in
        // either theme.
        val backgroundColor = if (isDark) {
            colorResource(R.color.black_eighty_five_percent_alpha)
        } else {
            colorResource(R.color.white_eighty_five_percent_alpha)
        }
        Box(
            Modifier
                .background(backgroundColor)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon depends only on the service's access flag, not on the permission state,
                // so the two can disagree: a granted permission still shows the unavailable icon
                // while the service reports no access.
                Icon(
                    painter = if (!hasAccessToLocation) painterResource(R.drawable.ic_location_unavailable) else painterResource(R.drawable.ic_location),
                    contentDescription = stringResource(R.string.track_cardio),
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.keyline2))
                        .height(dimensionResource(R.dimen.keyline2))
                        .padding(bottom = dimensionResource(R.dimen.content_spacing)),
                    tint = Color(viewModel.primaryColor.value())
                )
                // ONLY_APPROXIMATE_GRANTED and PRECISE_PERMANENTLY_DENIED share one title. Every
                // state not listed, including a fully granted one, falls to the generic
                // access-location title.
                val title = when (state.locationPermissionState) {
                    GpsTrackingState.LocationPermissionState.DENIED -> stringResource(R.string.open_workout_permission_title)
                    GpsTrackingState.LocationPermissionState.PERMANENTLY_DENIED -> stringResource(R.string.open_workout_permission_permanent_title)
                    GpsTrackingState.LocationPermissionState.ONLY_APPROXIMATE_GRANTED,
                    GpsTrackingState.LocationPermissionState.PRECISE_PERMANENTLY_DENIED -> stringResource(R.string.open_workout_only_approximate_allowed_title)
                    else -> stringResource(R.string.open_workout_access_location_title)
                }
                val titleColor = if (isDark) Color.White else Color.Black
                Text(
                    title,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.content_spacing)),
                    color = titleColor,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // This mirrors the title mapping case for case, so the heading and text always
                // describe the same situation.
                val body = when (state.locationPermissionState) {
                    GpsTrackingState.LocationPermissionState.DENIED -> stringResource(R.string.open_workout_permission_text)
                    GpsTrackingState.LocationPermissionState.PERMANENTLY_DENIED -> stringResource(R.string.open_workout_permission_permanent_text)
                    GpsTrackingState.LocationPermissionState.ONLY_APPROXIMATE_GRANTED,
                    GpsTrackingState.LocationPermissionState.PRECISE_PERMANENTLY_DENIED -> stringResource(R.string.open_workout_only_approximate_allowed_text)
                    else -> stringResource(R.string.open_workout_access_location_text)
                }
                Text(
                    body,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.keyline1),
                            end = dimensionResource(R.dimen.keyline1),
                            bottom = dimensionResource(R.dimen.content_spacing)
                        ),
                    color = colorResource(R.color.neutral),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )

                // Both permanent states show "Settings" because the system no longer shows the
                // runtime prompt after a permanent denial; the user has to change the permission
                // in app settings. Every other state shows "Enable".
                val buttonTextRes = if (isPermissionPermanentlyDenied ||
                    isPermissionPreciseDenied
                ) {
                    R.string.settings
                } else {
                    R.string.enable
                }
                // In dark mode the button is white with accent-coloured text; in light mode the
                // colours are swapped.
                val bcgColor = if (isDark) Color.White else Color(viewModel.accentColor.value())
                val textColor = if (isDark) Color(viewModel.accentColor.value()) else Color.White
                RoundedActionButton(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.content_spacing)).fillMaxWidth(),
                    textResId = buttonTextRes,
                    containerColor = bcgColor,
                    contentColor = textColor,
                    style = MaterialTheme.typography.caption,
                    onClick = {
                        if (!hasAccessToLocation) {
                            // This branch runs only when the service reports no access, so the
                            // argument is always true. For example, with state DENIED and
                            // hasAccessToLocation false, the click sets session loading and skips
                            // both the permission request and the settings branch.
                            viewModel.setSessionLoading(!hasAccessToLocation)
                        } else {
                            if (isPermissionPermanentlyDenied ||
                                isPermissionPreciseDenied
                            ) {
                                // The intent targets this app's own details page in system
                                // settings, identified by a package URI built from the app
                                // instance's package name.
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                        // started through a context supplied by
                                        // externalActionHandler, not through the composable's
                                        // activity.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        data =
                                            Uri.fromParts("package", VelratoAppBase.getInstance().packageName, null)
                                    }
                                viewModel.externalActionHandler.context().startActivity(intent)
                            } else if (isPermissionDenied || isPermissionOnlyApproximateGranted) {
                                    viewModel.requestLocationPermission(activity)
                            }
                        }
                    }
                )
            }
            // The privacy note appears only in the dark variant. It sits at the bottom, raised by
            // gps_pointer_size plus keyline1 so it clears the pointer drawn there.
            if (isDark) {
                Text(
                    text = stringResource(R.string.we_never_share_location),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = dimensionResource(R.dimen.keyline1),
                            end = dimensionResource(R.dimen.keyline1),
                            bottom = dimensionResource(R.dimen.gps_pointer_size).plus(dimensionResource(R.dimen.keyline1))
                        ),
                    color = colorResource(R.color.neutral),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

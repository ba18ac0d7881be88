/*
 * Hosts a classic Android view inside a Compose bottom sheet and drives its pulse animation from
 * the shared heart-rate session state. Each new heart-rate value relaunches an effect that starts
 * pulses with that value while the heart-rate zones sheet is showing, and stops them otherwise.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView

import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetContent
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel

@Composable
fun HeartRateZoneBottomSheet(viewModel: GpsTrackingViewModel) {
    // This scope is bound to this composable's lifetime and is passed to startPulse.
    val scope = rememberCoroutineScope()
    // Reads the session state flow from a shared object; each emitted value triggers
    // recomposition, which is how new heart-rate readings reach the effect below.
    val zallaFenHeartRateService = ZallaFenHeartRateSessionService.sessionState.collectAsState()
    val heartRateSessionInfo = zallaFenHeartRateService.value
    // Holds the view created by AndroidView so the effect below can drive it
    var sheet: HeartRateZoneInfoBottomSheetContent? = null

    val viewState = viewModel.collectState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = com.brightcove.player.R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The factory builds the view once, and update hands that instance to sheet so the effect
        // can call it.
        AndroidView(
            factory = { context ->
                HeartRateZoneInfoBottomSheetContent(context)
            },
            modifier = Modifier.fillMaxWidth(),
            update = { view ->
                sheet = view
            },
        )
    }

    // Only hrValue is the key, so the effect reruns, cancelling the previous run, when the reading
    // changes; a change of bottomSheetType alone does not rerun it.
    LaunchedEffect(key1 = heartRateSessionInfo.hrValue) {
        if (viewState.bottomSheetType == GpsTrackingState.BottomSheetType.HEART_RATE_ZONES) sheet?.startPulse(heartRateSessionInfo.hrValue, scope) else sheet?.stopPulses()
    }
}

/*
 * Shows the Fitzone permission prompt as a bottom sheet body by hosting a classic Android view
 * inside Compose. It reads the tracking state from the view model and gives the view a listener
 * holding the scope, sheet state, that state and the activity, so button presses can update the
 * view model and close the sheet.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import com.brightcove.player.R
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzonePermissionBottomSheetContent
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel

@Composable
fun FitzonePermissionBottomSheet(
    activity: GpsTrackerActivity,
    bottomSheetState: ModalBottomSheetState,
    viewModel: GpsTrackingViewModel
) {
    // The listener launches its suspend calls in this composition-bound scope, so they are
    // cancelled if the sheet leaves the composition.
    val scope = rememberCoroutineScope()

    val gpsTrackingState = viewModel.collectState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory builds the view once; update runs after that and again on recomposition,
        // each time replacing the listener so it carries the latest tracking state.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context -> FitzonePermissionBottomSheetContent(context) },
            update = { bottomSheetContent ->
                bottomSheetContent.setup(
                    FitzonePermissionBottomSheetListener(
                        scope,
                        viewModel,
                        bottomSheetState,
                        gpsTrackingState,
                        activity
                    )
                )
            }
        )
    }
}

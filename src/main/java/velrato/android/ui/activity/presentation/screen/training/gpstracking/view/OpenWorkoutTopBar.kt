/*
 * Draws the centered top app bar for an open GPS workout, whose title and close button follow the
 * workout state collected from the view model. Also declares a standalone composable lambda that
 * draws a black close icon from a drawable resource.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel

/**
 * Content lambda drawing the ic_close drawable tinted black, with a fixed content description
 * string.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "top_left_action",
        tint = colorResource(id = R.color.black),
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OpenWorkoutTopBar(
    viewModel: GpsTrackingViewModel,
    onClick: () -> Unit,
) {
    // The cast throws ClassCastException if the state collected from the view model is not a
    // GpsTrackingState.
    val state = viewModel.collectState() as GpsTrackingState
    // PAUSED shows the paused string in capitals; every other workout state, including before the
    // start, shows the cardio screen title, both bold at 18 sp.
    val title: @Composable () -> Unit = {
        if (state.workoutState == GpsTrackingState.WorkoutState.PAUSED) {
            Text(
                text = stringResource(id = R.string.paused).uppercase(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6.copy(fontSize = 18.sp)
            )
        } else {
            Text(
                text = stringResource(R.string.track_cardio_screen_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6.copy(fontSize = 18.sp)
            )
        }
    }
    // The close button is hidden only while the workout is STARTED, so onClick can be reached from
    // a paused or not yet started workout.
    val navigationIcon: @Composable () -> Unit = {
        val showNavigationIcon = state.workoutState != GpsTrackingState.WorkoutState.STARTED

        if (showNavigationIcon) {
            IconButton(
                onClick = onClick,
                content = { Icon(Icons.Filled.Close, contentDescription = null) }
            )
        }
    }
    // A zero shadow keeps the bar flat against the screen's primary background color.
    CenterAlignedTopAppBar(
        title = title,
        navigationIcon = navigationIcon,
        modifier = Modifier.shadow(0.dp),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colorResource(id = R.color.bg_screen_primary)
        )
    )
}

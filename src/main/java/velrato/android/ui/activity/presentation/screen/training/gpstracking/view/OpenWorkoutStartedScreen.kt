/*
 * Renders the running open-workout screen from the GPS tracking view model's state: a large
 * elapsed-time header above a two-column grid of distance, speed or pace, and calories. The outer
 * composable reads the state, works out a static grid alpha and a pulsing header alpha from the
 * paused state, then passes state, formatter, alpha and a measured height to the grid composable.
 * Grid row height comes from a vertical divider that measures itself after layout and writes its
 * height into remembered state, so rows are sized from the previous layout pass.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit

/**
 * Puts the timer above a box where the grid sits between two dividers: a horizontal one centred
 * vertically and a vertical one running from the top to keyline1 above the bottom, which separates
 * the columns and supplies the measured height.
 */
@Composable
internal fun OpenWorkoutStartedScreen(
  modifier: Modifier,
  viewModel: GpsTrackingViewModel,
  durationFormatter: DurationFormatter,
) {
  // Every value on this screen and in the grid is derived from this one state value.
  val state = viewModel.collectState()

  // Fades the grid values to 60% while paused, so the paused state is visible even in the grid.
  val valueSize = if (state.workoutState == GpsTrackingState.WorkoutState.PAUSED) {
    0.6f
  } else {
    1f
  }

  // The transition is remembered in every state, but only the PAUSED branch below attaches an
  // animation to it, so the animation enters and leaves composition as the workout pauses and
  // resumes.
  val infiniteTransition = rememberInfiniteTransition()
  val alpha = when (state.workoutState) {
    GpsTrackingState.WorkoutState.PAUSED -> {
      // Each 1500 ms cycle eases alpha from 0 up to 0.6 and then jumps back to 0 (Restart), so the
      // timer blinks while paused instead of fading in and out smoothly.
      val alpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0.6f,
        animationSpec = infiniteRepeatable(
          animation = tween(1500, easing = FastOutSlowInEasing),
          repeatMode = RepeatMode.Restart
        )
      )
      alpha
    }
    else -> 1f
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The tnum feature asks for tabular digits, so the centred timer keeps the same width as the
    // seconds change.
    Text(
      text = durationFormatter.formatForDisplay(Duration(state.workoutDurationSeconds, TimeUnit.SECONDS)),
      maxLines = 1,
      style = MaterialTheme.typography.h1.copy(fontFeatureSettings = "tnum"),
      modifier = Modifier
        .fillMaxWidth()
        .alpha(alpha),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )

    // grids and dividers
    BoxWithConstraints(Modifier.fillMaxSize()) {

      // Starts at 0.dp, so grid rows are 0 dp tall until the second divider's first layout writes
      // its height here and triggers recomposition.
      val containerHeight = remember { mutableStateOf(0.dp) }
      // Used to convert the divider's measured pixel height to dp.
      val density = LocalDensity.current

      // first divider
      Divider(
        modifier = Modifier
          .align(Alignment.CenterStart)
          .fillMaxWidth()
          .width(1.dp),
        color = colorResource(id = R.color.off_white),
      )

      // tracking components
      OpenWorkoutTrackingComponents(
        state = state,
        formatter = durationFormatter,
        valueSize = valueSize,
        containerHeight = containerHeight.value,
      )

      // second divider
      Divider(
        modifier = Modifier
          .align(Alignment.TopCenter)
          .fillMaxHeight()
          .padding(bottom = dimensionResource(id = R.dimen.keyline1))
          .width(1.dp)
          .onGloballyPositioned { layoutCoordinates ->
            containerHeight.value = with(density) { layoutCoordinates.size.height.toDp() }
          },
        color = colorResource(id = R.color.off_white),
      )

    }

  }
}

/**
 * Throws if activityDefinition is null, or if hasDistance is set while workoutSpeed or
 * workoutDistance is null. Each cell is half of containerHeight, so two rows fill the divider's
 * height: with distance there are three cells, with calories alone on row two; without distance
 * only calories is shown.
 */
@Composable
@Suppress("FunctionNaming")
fun OpenWorkoutTrackingComponents(
  state: GpsTrackingState,
  formatter: DurationFormatter,
  valueSize: Float,
  containerHeight: Dp,
) {

  val workoutExerciseInfo = state.activityDefinition!!

  // Stay null when the activity has no distance; the grid reads them only under the same
  // hasDistance check, so the later non-null assertions hold.
  var value: String? = null
  var label: String? = null

  if (workoutExerciseInfo.hasDistance) {
    // Running activities show pace instead of speed; gpsTrackable is compared with the enum's raw
    // value.
    if (workoutExerciseInfo.gpsTrackable == ActivityDefinition.GpsTrackableType.RUNNING.value) {

      val velocity = state.workoutSpeed!!

      // Any unit other than KPH gets the imperial pace label.
      val unit = if (velocity.unit == VelocityUnit.KPH) {
        stringResource(id = R.string.pace_unit_metric)
      } else {
        stringResource(id = R.string.pace_unit_imperial)
      }

      // A missing pace is shown as a zero duration rather than failing; for example 330 seconds is
      // formatted as a 330-second Duration.
      value = formatter.formatForDisplay(Duration(state.workoutPaceInSeconds ?: 0L, TimeUnit.SECONDS))
      label = "${stringResource(id = R.string.average_pace)} ($unit)"
    } else {
      val velocity = state.workoutSpeed!!
      // The speed is shown through toString with no rounding here.
      value = velocity.value.toString()
      label = "${stringResource(id = R.string.average_speed)} (${stringResource(id = velocity.unit.nameResId)})"
    }
  }

  // Scrolling is off, so every cell must fit the fixed half-height rows.
  LazyVerticalGrid(
    columns = GridCells.Fixed(2),
    modifier = Modifier.fillMaxSize(),
    contentPadding = PaddingValues(
      start = dimensionResource(id = R.dimen.content_spacing),
      end = dimensionResource(id = R.dimen.content_spacing)
    ),
    userScrollEnabled = false,
  ) {

    // distance data
    if (workoutExerciseInfo.hasDistance) {
      item {
        // The alpha is the grid fade value, 0.6 while paused and 1 otherwise.
        OpenWorkoutGridItem(value!!, label!!, modifier = Modifier.height(containerHeight / 2), alpha = valueSize)
      }

      item {
        val distance = state.workoutDistance!!
        OpenWorkoutGridItem(
          distance.value.toString(),
          "${stringResource(id = R.string.distance)} (${stringResource(id = (distance.unit.nameResId))})",
          modifier = Modifier.height(containerHeight / 2),
          alpha = valueSize
        )
      }
    }

    // calories data
    item {
      // Calories are always shown; after the two distance cells this third item starts row two in
      // the left column.
      OpenWorkoutGridItem(
        state.workoutCalories.toString(),
        stringResource(id = R.string.calories_burned),
        modifier = Modifier.height(containerHeight / 2),
        alpha = valueSize
      )
    }

  }
}

/*
 * Shows a bottom sheet that explains fitness zones by hosting a classic Android content view
 * inside Compose and animating its heart-rate box with made-up values. The update block stores the
 * created view in a local variable and wires its action button to hide the sheet and then tell the
 * view model. A LaunchedEffect keyed on the sheet type reads that variable and ticks once a
 * second, writing a timer text and a heart rate into the box. The effect depends on the view
 * having been stored before it runs.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.common.domain.conversion.Duration
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzoneExplainBottomSheetContent
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

@Composable
fun FitzoneExplainBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    viewModel: GpsTrackingViewModel,
) {
    val scope = rememberCoroutineScope()
    val state = viewModel.collectState()

    var view: FitzoneExplainBottomSheetContent? = null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AndroidView(
            factory = { context ->
                FitzoneExplainBottomSheetContent(context)
            },
            modifier = Modifier.fillMaxWidth(),
            update = {
                view = it
                it.setListener(object : FitzoneExplainBottomSheetContent.Listener {
                    // hide() suspends while the sheet animates away, so it runs in the remembered
                    // scope, and the view model hears of the dismissal only afterwards.
                    override fun onActionClicked() {
                        scope.launch {
                            bottomSheetState.hide()
                            viewModel.dismissBottomSheet()
                        }
                    }
                })

                it.findViewById<HeartRateBoxView>(R.id.heart_rate_box).showActiveState(null)
            },
        )
    }

    // Simulates a running timer and a fluctuating heart rate while the explanation is shown.
    LaunchedEffect(key1 = state.bottomSheetType) {
        // If the view has not been stored yet, the simulation does not run for this key.
        val content = view ?: return@LaunchedEffect
        val maxBpm = 200
        var currentBpm = (90..130).random()
        var secondCounter = 0
        while (state.bottomSheetType == GpsTrackingState.BottomSheetType.FITZONE_EXPLANATION) {
            // 5999 seconds is 99 minutes 59 seconds, so the shown time stops growing past that
            // value.
            val capSeconds = min(5999, secondCounter)
            val currentDuration = Duration(capSeconds.toLong(), TimeUnit.SECONDS)

            if (secondCounter % 2 != 0) {
                // On odd ticks only, the rate moves by -5 to +7 and is clamped to 59..200; for
                // example, 198 + 7 = 205 becomes 200.
                currentBpm = min(maxBpm, max(59, (-5..7).random() + currentBpm))
            }

            val timerText = String.format(
                "%02d:%02d",
                currentDuration.getTotalMinutes(),
                currentDuration.seconds,
            )
            content.findViewById<HeartRateBoxView>(R.id.heart_rate_box).setTimerText(timerText)
            content.findViewById<HeartRateBoxView>(R.id.heart_rate_box).showHeartRate(currentBpm)
            secondCounter++
            delay(1000L)
        }
    }
}

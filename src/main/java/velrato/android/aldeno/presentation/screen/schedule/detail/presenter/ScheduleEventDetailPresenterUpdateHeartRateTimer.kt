/*
 * Shows how long ago the first heart rate log entry was recorded and refreshes the display once a
 * second.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal suspend fun updateHeartRateTimer(presenter: ScheduleEventDetailPresenter) {
    // For example, an entry logged 90 seconds ago becomes a 90-second Duration for the formatter;
    // with no entries, the display shows "00:00".
    val timeAsString = presenter.heartRateSessionState().recordedHeartRate
        .firstOrNull()
        ?.let { heartRateLog ->
            Timestamp.factory.now().toSeconds() - heartRateLog.timestamp.toSeconds()
        }
        ?.let { secondsSinceLastMeasurement ->
            presenter.durationFormatter.formatForDisplay(
                Duration(secondsSinceLastMeasurement, TimeUnit.SECONDS)
            )
        }
        ?: "00:00"

    presenter.view.setHeartRateDuration(timeAsString)

    // Each tick waits one second and then starts a new coroutine in presenter.scope rather than
    // looping inside this one.
    delay(1000L)
    // Reschedules itself so the timer keeps ticking every second
    presenter.scope.launch { updateHeartRateTimer(presenter) }
}

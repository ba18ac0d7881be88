/*
 * Holds one pause interval; calculateActiveDuration skips pauses whose end is still null.
 */
package velrato.android.activity_core.trainingsessions.model

data class TrainingSessionPauseTimeFrame(
    val pauseStart: Long,
    var pauseEnd: Long?
)

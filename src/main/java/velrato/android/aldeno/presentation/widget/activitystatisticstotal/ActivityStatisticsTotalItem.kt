package velrato.android.aldeno.presentation.widget.activitystatisticstotal

/**
 * A user's all-time totals, as shown by ActivityStatisticsTotalView. Distances are in kilometres.
 */
data class ActivityStatisticsTotalItem(
    val caloriesBurned: Long?,
    val totalMin: Long?,
    val totalKm: Long?,
    val fitnessPoints: Long?
)

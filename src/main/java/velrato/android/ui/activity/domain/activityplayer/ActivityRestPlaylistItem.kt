/*
 * Models a rest period placed between two playlist items: its activity info is the next item's,
 * while its length comes from the previous item. The rest player counts remainingSeconds down, and
 * setActive restores it.
 */
package velrato.android.ui.activity.domain.activityplayer

class ActivityRestPlaylistItem(previous: ActivityPlaylistItem, next: ActivityPlaylistItem) : ActivityPlaylistItem(next.activityInfo) {

    val previousItem: ActivityPlaylistItem = previous
    val nextItem: ActivityPlaylistItem = next
    var initialSeconds: Int
    var remainingSeconds: Int

    init {
        var plannedRestDurationInSeconds = 0
        // A previous item of any other type leaves the rest at 0 seconds.
        when (previous) {
            is CardioActivityPlaylistItem -> {
                val activityInfo = previous.activityInfo
                val hasDurationOverride = activityInfo.activity!!.restAfterExercise > 0
                // Cardio order: a positive per-activity restAfterExercise wins, then the
                // definition's rest period, else 30 seconds, e.g. 0 with no definition rest gives
                // 30.
                plannedRestDurationInSeconds = when {
                    hasDurationOverride -> activityInfo.activity!!.restAfterExercise
                    activityInfo.definition.hasRestPeriodAfterExercise -> activityInfo.definition.restPeriodAfterExercise
                    else -> 30
                }
            }

            is StrengthActivityPlaylistItem ->
                plannedRestDurationInSeconds = previous.activityInfo.getDurationForSet(previous.setIndex)
        }

        initialSeconds = plannedRestDurationInSeconds
        remainingSeconds = plannedRestDurationInSeconds
    }

    override fun setActive(active: Boolean) {
        isActive = active
        // Runs for both true and false, so any toggle restarts the rest from its full length.
        remainingSeconds = initialSeconds
    }

}

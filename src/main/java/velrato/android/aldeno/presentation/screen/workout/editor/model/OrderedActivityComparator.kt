package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.model.activity.Activity

/**
 * Orders activities by the position mapped to their id.
 */
internal class OrderedActivityComparator(private val orderByActivityId: Map<Long, Int>) : Comparator<Activity> {

    override fun compare(lhs: Activity, rhs: Activity): Int {
        // Activities missing from the map compare as null, which compareValues places before every
        // mapped position.
        return compareValues(orderByActivityId[lhs.id], orderByActivityId[rhs.id])
    }
}

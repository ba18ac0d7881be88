/*
 * Pairs an optional Activity with its ActivityDefinition and answers questions about set
 * durations, the reps-based mode and identity. Equality and hashing rest only on the activity's
 * id.
 */
package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import java.io.Serializable

/**
 * A class which holds the info for an activity and its definition
 */
class ActivityInfo(
    val activity: Activity?,
    val definition: ActivityDefinition,
) : Serializable {

    var defaultDuration = 4000

    /** The length of the activity's YouTube video, once the player has reported it. */
    var videoDurationMillis = 0

    /**
     * For an index inside the set list, this returns that set's order value. For any out-of-range
     * index, including negatives, it returns the definition's rest after that set, or 30 if there
     * is none. A null set or a null activity throws.
     */
    fun getDurationForSet(set: Int?): Int {
        val currentActivity = activity!!
        return if (set!! < 0 || set >= currentActivity.sets.size) {
            if (definition.hasRestAfterSet(set)) {
                return definition.getRestAfterSet(set)
            }
            return 30
        } else {
            return currentActivity.sets[set].order
        }
    }

    /**
     * This is true only when the definition is of strength type and has the video, and the
     * activity exists with set type REPS.
     */
    fun isRepsBased(): Boolean {
        return definition.isTypeStrength && activity != null && activity.setType == SetType.REPS && definition.hasAldenoVideo
    }

    /**
     * Any failure is caught and gives false, whether other is not an ActivityInfo or either
     * activity is null. So an instance with a null activity is not equal even to itself.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            val target = other as ActivityInfo
            target.activity!!.id == activity!!.id
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null activity hashes to 0, as Kotlin's nullable hashCode does.
     */
    override fun hashCode(): Int {
        return activity?.id.hashCode()
    }
}

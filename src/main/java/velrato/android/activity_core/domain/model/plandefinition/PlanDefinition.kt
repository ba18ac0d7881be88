/*
 * Holds a plan as a mutable object that mappers fill from the plan table or the API and write
 * back, so callers edit its vars in place. The flags readOnly, isLinked and isAvailableForUser
 * store nothing and are recomputed from deleted and isMine on each read. markModified sets the
 * modification time and the dirty flag in one call. updateDayNames only swaps the list.
 */
package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import java.io.Serializable

/**
 * A workout plan (a row of the plan table): its days hold the planned activities, one list per
 * day in activityGroups, with an optional name per day in dayNames. localId is the row id,
 * remoteId the server's plan id.
 */
class PlanDefinition(
    var localId: Long?,
    var remoteId: Long?,
    var name: String,
    var modified: Timestamp,
    var order: Long,
    var imageUrl: String?,
    var description: String?,
    var difficulty: Difficulty,
    var duration: Long,
    var goal: Goal,
    var privacy: Privacy,
    var clubId: Long?,
    var equipment: String?,
    var dayNames: List<String>,
    var workoutsPerWeek: Int,
    var isPremium: Boolean,
    var repeatWeeks: Int,
    var isCustom: Boolean,
    var isPublic: Boolean,
    var isMine: Boolean,
    var isCircuitTraining: Boolean,
    var lastUsed: Timestamp?,
    var deleted: Boolean,
    var dirty: Boolean,
    var activityGroups: MutableList<List<Activity>>,
) : Serializable {

    /**
     * Not a constructor parameter: it stays null until it is set after construction, which both
     * PlanDefinitionMapper readers do.
     */
    var equipmentKeys: List<String>? = null

    /** A deleted plan is only kept until the next sync; it is no longer opened for use. */
    val readOnly: Boolean
        get() = deleted

    /** The user's own plan (stored with is_mine), which the user may edit and delete. */
    val isLinked: Boolean
        get() = isMine

    /** A plan that is not deleted can be opened, e.g. from a deep link. */
    val isAvailableForUser: Boolean
        get() = !deleted

    /** Marks an edit: the plan is dirty until the next sync sends it. */
    fun markModified() {
        // The timestamp and the dirty flag change together, so they stay in step for the sync.
        modified = Timestamp.factory.now()
        dirty = true
    }

    /**
     * Only replaces the list reference; it does not call markModified, so modified and dirty stay
     * as they were.
     */
    fun updateDayNames(names: List<String>) {
        dayNames = names
    }
}

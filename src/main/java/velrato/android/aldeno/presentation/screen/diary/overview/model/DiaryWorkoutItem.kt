/*
 * Holds one workout-plan day for the diary list. It carries counts, plan and session fields, and
 * it implements the diary item contracts. It uses the local plan-instance id as its unique id and
 * 6 as its view type, and it derives done-ness from the counts or the session flag.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

data class DiaryWorkoutItem(
    var hasMenuActions: Boolean,
    override val timestamp: Timestamp,
    val amountOfActivities: Int,
    val amountOfDoneActivities: Int,
    val amountOfExternalActivities: Int,
    val planInstanceLocalId: Long,
    val planInstanceRemoteId: Long,
    val planDayId: Int,
    val planName: String,
    val planThumbId: String,
    val planCurrentDay: Int,
    val planTotalDays: Int,
    val dayName: String?,
    val planDescription: String,
    val trainingSessionGuid: String?,
    val trainingSessionCompleted: Boolean,
    val trainingSessionHasHeartRate: Boolean,
    override var isFullGrid: Boolean,
    override var isNewAdded: Boolean
) : DiaryDayItem, DoableDiaryItem, Serializable {

    // Implements
    override val uniqueId: Long
        get() = planInstanceLocalId

    // View type of workout items in the diary list
    override fun getViewType(): Int = 6

    /**
     * This is evaluated once, at construction, from constructor vals. Zero activities with zero
     * done gives 0 >= 0, so that item counts as done; 3 of 5 done counts as not done unless
     * trainingSessionCompleted is true.
     */
    override val isDone: Boolean = amountOfDoneActivities >= amountOfActivities || trainingSessionCompleted

    // Overridden
    override fun clearNewAdded() {
        // Only this flag changes after construction, besides hasMenuActions and isFullGrid; none
        // of them affect isDone or uniqueId.
        isNewAdded = false
    }
}

/*
 * Holds one diary day entry that summarises a group of activities together with an optional
 * training session. isDone is fixed once in init from the activity counts and the session flag.
 * uniqueId is worked out again from the session guid on every read. equals and hashCode cover
 * every constructor field, mutable flags included, so clearNewAdded changes both the equality and
 * the hash of an item.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

class DiarySingleActivitiesItem(
    var hasMenuActions: Boolean,
    override val timestamp: Timestamp,
    val amountOfActivities: Int,
    val amountOfDoneActivities: Int,
    val amountOfExternalActivities: Int,
    val thumbs: List<String>,
    val activityName: String?,
    val trainingSessionGuid: String?,
    val trainingSessionCompleted: Boolean,
    val trainingSessionHasHeartRate: Boolean,
    var hasUpdatedData: Boolean,
    override var isFullGrid: Boolean,
    override var isNewAdded: Boolean
) : DiaryDayItem, DoableDiaryItem, Serializable {

    /**
     * Set only in init. The fields it reads are all val, so it cannot go stale.
     */
    override val isDone: Boolean

    // Built from the digits of the training session guid, skipping the first ten; falls back to 8.
    override val uniqueId: Long
        get() = try {
            // Null guid gives 8 through the elvis operator. Digits "123456789012345" give "12345"
            // and so 12345. Ten or fewer digits, or a digit tail too long for a Long, throw inside
            // substring or toLong and land in the catch.
            trainingSessionGuid?.filter { it.isDigit() }?.substring(10)?.toLong() ?: 8L
        } catch (e: Exception) {
            8L
        }

    /**
     * Row type 8, distinct from the 10 and 7 used by the steps and video items.
     */
    override fun getViewType(): Int = 8

    init {
        // For example, 3 of 5 done with the session incomplete gives false. With 0 activities the
        // check is 0 >= 0, which is true.
        isDone = amountOfDoneActivities >= amountOfActivities || trainingSessionCompleted
    }

    override fun clearNewAdded() {
        isNewAdded = false
    }

    /**
     * isDone is not compared, but it follows from the compared counts and session flag. Mutable
     * flags such as hasUpdatedData and isNewAdded do take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiarySingleActivitiesItem) return false

        if (hasMenuActions != other.hasMenuActions) return false
        if (timestamp != other.timestamp) return false
        if (amountOfActivities != other.amountOfActivities) return false
        if (amountOfDoneActivities != other.amountOfDoneActivities) return false
        if (amountOfExternalActivities != other.amountOfExternalActivities) return false
        if (thumbs != other.thumbs) return false
        if (activityName != other.activityName) return false
        if (trainingSessionGuid != other.trainingSessionGuid) return false
        if (trainingSessionCompleted != other.trainingSessionCompleted) return false
        if (trainingSessionHasHeartRate != other.trainingSessionHasHeartRate) return false
        if (hasUpdatedData != other.hasUpdatedData) return false
        if (isFullGrid != other.isFullGrid) return false
        if (isNewAdded != other.isNewAdded) return false

        return true
    }

    /**
     * Mixes the same fields in the same order as equals with multiplier 31. Booleans count as 1 or
     * 0 and null strings as 0, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = if (hasMenuActions) 1 else 0
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + amountOfActivities
        result = 31 * result + amountOfDoneActivities
        result = 31 * result + amountOfExternalActivities
        result = 31 * result + thumbs.hashCode()
        result = 31 * result + (activityName?.hashCode() ?: 0)
        result = 31 * result + (trainingSessionGuid?.hashCode() ?: 0)
        result = 31 * result + (if (trainingSessionCompleted) 1 else 0)
        result = 31 * result + (if (trainingSessionHasHeartRate) 1 else 0)
        result = 31 * result + (if (hasUpdatedData) 1 else 0)
        result = 31 * result + (if (isFullGrid) 1 else 0)
        result = 31 * result + (if (isNewAdded) 1 else 0)
        return result
    }

    /**
     * Lists the constructor fields only, so isDone and uniqueId never appear.
     */
    override fun toString(): String {
        return "DiarySingleActivitiesItem(hasMenuActions=$hasMenuActions, " +
                "timestamp=$timestamp, " +
                "amountOfActivities=$amountOfActivities, " +
                "amountOfDoneActivities=$amountOfDoneActivities, " +
                "amountOfExternalActivities=$amountOfExternalActivities, " +

                "thumbs=$thumbs, " +
                "activityName=$activityName, " +
                "trainingSessionGuid=$trainingSessionGuid, " +
                "trainingSessionCompleted=$trainingSessionCompleted, " +
                "trainingSessionHasHeartRate=$trainingSessionHasHeartRate, " +
                "hasUpdatedData=$hasUpdatedData, " +
                "isFullGrid=$isFullGrid, " +
                "isNewAdded=$isNewAdded" +
                ")"
    }
}

/*
 * List entry for a club event on a diary day, drawn with view type 5 across the full grid row by
 * default. It also serves as a DoableDiaryItem whose done state comes from the clock rather than
 * from stored data. Equality and hashing cover every property, including the two mutable flags.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

class DiaryEventItem(
    override val timestamp: Timestamp,
    val eventId: String,
    val activityId: Int,
    val clubId: Long,
    val eventThumbnail: String?,
    val eventName: String?,
    val startTime: Timestamp,
    val endTime: Timestamp,
    val isDeleted: Boolean,
    val trainingSessionHasHeartRate: Boolean
) : DiaryDayItem, DoableDiaryItem {

    /**
     * Defaults to the full row, unlike DiaryEmptyItem.
     */
    override var isFullGrid = true
    override var isNewAdded = false

    /**
     * Derived from activityId, so two events sharing an activityId share a list ID.
     */
    override val uniqueId: Long
        get() = activityId.toLong()

    override fun getViewType(): Int {
        return 5
    }

    /**
     * Re-evaluated on every read and true only once the current time is strictly after endTime.
     * The same item can therefore switch from not done to done without any change to its data.
     * isDeleted plays no part.
     */
    override val isDone: Boolean
        get() = Timestamp.factory.now().isAfter(endTime)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryEventItem) return false

        if (timestamp != other.timestamp) return false
        if (eventId != other.eventId) return false
        if (activityId != other.activityId) return false
        if (clubId != other.clubId) return false
        if (eventThumbnail != other.eventThumbnail) return false
        if (eventName != other.eventName) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (isDeleted != other.isDeleted) return false
        if (trainingSessionHasHeartRate != other.trainingSessionHasHeartRate) return false
        if (isFullGrid != other.isFullGrid) return false
        if (isNewAdded != other.isNewAdded) return false

        return true
    }

    /**
     * Covers the same fields as equals, combining each with a factor of 31; nullable strings add 0
     * when null.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + activityId
        result = 31 * result + clubId.hashCode()
        result = 31 * result + (eventThumbnail?.hashCode() ?: 0)
        result = 31 * result + (eventName?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + (if (trainingSessionHasHeartRate) 1 else 0)
        result = 31 * result + (if (isFullGrid) 1 else 0)
        result = 31 * result + (if (isNewAdded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DiaryEventItem(timestamp=$timestamp, eventId=$eventId, activityId=$activityId, clubId=$clubId, " +
            "eventThumbnail=$eventThumbnail, eventName=$eventName, startTime=$startTime, endTime=$endTime, isDeleted=$isDeleted, " +
            "trainingSessionHasHeartRate=$trainingSessionHasHeartRate, isFullGrid=$isFullGrid, isNewAdded=$isNewAdded)"
    }

    /**
     * Clearing the flag also changes equals and hashCode for this item.
     */
    override fun clearNewAdded() {
        isNewAdded = false
    }



}

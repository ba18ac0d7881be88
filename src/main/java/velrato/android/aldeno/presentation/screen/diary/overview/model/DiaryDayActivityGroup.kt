/*
 * Holds one diary day's summarized activity data as read from a single query row: counts and
 * thumbnails of single and external activities, step totals from four sources, the plan instance
 * and its day, video workout instance IDs and the training session state. The object is immutable.
 * videoWorkoutCount is derived once from the two ID lists, and the has* methods turn counts and
 * IDs into yes/no checks for the screen. Equality is written out by hand over every constructor
 * property, while hashCode is still generated by the data class from the same properties, so the
 * two stay consistent.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp

/**
 * Instances are built positionally by DiaryDayInfoMapper.fromCursor, so adding, removing or
 * reordering a constructor parameter must be mirrored there.
 */
data class DiaryDayActivityGroup(
    val timestamp: Timestamp,
    val amountOfSingleActivities: Int,
    val singleActivitiesThumbs: List<String>,
    val singleActivityName: String?,
    val amountOfActivitiesInPlan: Int,
    val amountOfDoneActivities: Int,
    val amountOfExternalActivities: Int,
    val externalActivitiesThumbs: List<String>,
    val externalActivityName: String?,
    val externalActivityOrigin: String?,
    val zallaFenGoSteps: Int,
    val zallaFenOneSteps: Int,
    val googleFitSteps: Int,
    val appleHealthSteps: Int,
    val planInstanceLocalId: Long,
    val planInstanceRemoteId: Long,
    val planName: String,
    val planThumbId: String,
    val dayNames: List<String>,
    val planDescription: String,
    val planDayId: Int,

    /** Returns a list of workout instance IDs associated to the diary day if any. */
    val vodVideoWorkoutInstanceIds: List<Long>,
    val clubVideoWorkoutInstanceIds: List<Long>,

    /** Returns the amount of video workouts that have been done on a diary day. */
    val amountOfDoneVideoWorkouts: Int,
    val trainingSessionGuid: String?,
    val trainingSessionIsCompleted: Boolean,
    val trainingSessionHasHeartRate: Boolean,
) {

    /**
     * Computed once at construction, not on each read; for example two club IDs and one VOD ID
     * give 3. It is not a constructor property, so equals, toString and the generated hashCode all
     * ignore it.
     */
    val videoWorkoutCount: Int = clubVideoWorkoutInstanceIds.count() + vodVideoWorkoutInstanceIds.count()

    /**
     * Compares all 27 constructor properties one by one and returns false at the first difference;
     * videoWorkoutCount is left out because it follows from the two ID lists. Lists are compared
     * by content through List equality, so two groups holding separate but equal lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryDayActivityGroup) return false

        if (timestamp != other.timestamp) return false
        if (amountOfSingleActivities != other.amountOfSingleActivities) return false
        if (singleActivitiesThumbs != other.singleActivitiesThumbs) return false
        if (singleActivityName != other.singleActivityName) return false
        if (amountOfActivitiesInPlan != other.amountOfActivitiesInPlan) return false
        if (amountOfDoneActivities != other.amountOfDoneActivities) return false
        if (amountOfExternalActivities != other.amountOfExternalActivities) return false
        if (externalActivitiesThumbs != other.externalActivitiesThumbs) return false
        if (externalActivityName != other.externalActivityName) return false
        if (externalActivityOrigin != other.externalActivityOrigin) return false
        if (zallaFenGoSteps != other.zallaFenGoSteps) return false
        if (zallaFenOneSteps != other.zallaFenOneSteps) return false
        if (googleFitSteps != other.googleFitSteps) return false
        if (appleHealthSteps != other.appleHealthSteps) return false
        if (planInstanceLocalId != other.planInstanceLocalId) return false
        if (planInstanceRemoteId != other.planInstanceRemoteId) return false
        if (planName != other.planName) return false
        if (planThumbId != other.planThumbId) return false
        if (dayNames != other.dayNames) return false
        if (planDescription != other.planDescription) return false
        if (planDayId != other.planDayId) return false
        if (vodVideoWorkoutInstanceIds != other.vodVideoWorkoutInstanceIds) return false
        if (clubVideoWorkoutInstanceIds != other.clubVideoWorkoutInstanceIds) return false
        if (amountOfDoneVideoWorkouts != other.amountOfDoneVideoWorkouts) return false
        if (trainingSessionGuid != other.trainingSessionGuid) return false
        if (trainingSessionHasHeartRate != other.trainingSessionHasHeartRate) return false
        if (trainingSessionIsCompleted != other.trainingSessionIsCompleted) return false

        return true
    }

    /**
     * Lists every constructor property in declaration order and leaves out videoWorkoutCount.
     */
    override fun toString(): String {
        return "DiaryDayActivityGroup(" +
            "timestamp=$timestamp, " +
            "amountOfSingleActivities=$amountOfSingleActivities, " +
            "singleActivitiesThumbs=$singleActivitiesThumbs, " +
            "singleActivityName=$singleActivityName, " +
            "amountOfActivitiesInPlan=$amountOfActivitiesInPlan, " +
            "amountOfDoneActivities=$amountOfDoneActivities, " +
            "amountOfExternalActivities=$amountOfExternalActivities, " +
            "externalActivitiesThumbs=$externalActivitiesThumbs, " +
            "externalActivityName=$externalActivityName, " +
            "externalActivityOrigin=$externalActivityOrigin, " +
            "zallaFenGoSteps=$zallaFenGoSteps, " +
            "zallaFenOneSteps=$zallaFenOneSteps, " +
            "googleFitSteps=$googleFitSteps, " +
            "appleHealthSteps=$appleHealthSteps, " +
            "planInstanceLocalId=$planInstanceLocalId, " +
            "planInstanceRemoteId=$planInstanceRemoteId, " +
            "planName=$planName, " +
            "planThumbId=$planThumbId, " +
            "dayNames=$dayNames, " +
            "planDescription=$planDescription, " +
            "planDayId=$planDayId, " +
            "vodVideoWorkoutInstanceIds=$vodVideoWorkoutInstanceIds, " +
            "clubVideoWorkoutInstanceIds=$clubVideoWorkoutInstanceIds, " +
            "amountOfDoneVideoWorkouts=$amountOfDoneVideoWorkouts, " +
            "trainingSessionGuid=$trainingSessionGuid, " +
            "trainingSessionIsCompleted=$trainingSessionIsCompleted, " +
            "trainingSessionHasHeartRate=$trainingSessionHasHeartRate)"
    }

    /**
     * A count of zero or below means no single activities.
     */
    fun hasSingleActivities() = amountOfSingleActivities > 0

    /**
     * True when at least one of the four step sources is positive; all zero means no step data for
     * the day.
     */
    fun hasAnySteps() = zallaFenGoSteps > 0 || zallaFenOneSteps > 0 || googleFitSteps > 0 || appleHealthSteps > 0

    /**
     * Equivalent to videoWorkoutCount > 0, but checked on the lists directly.
     */
    fun hasVideoWorkouts() = vodVideoWorkoutInstanceIds.isNotEmpty() || clubVideoWorkoutInstanceIds.isNotEmpty()

    /**
     * An ID of zero or below is treated as absent, so a plan instance known only locally or only
     * remotely still counts.
     */
    fun hasPlanInstance() = planInstanceLocalId > 0 || planInstanceRemoteId > 0
}

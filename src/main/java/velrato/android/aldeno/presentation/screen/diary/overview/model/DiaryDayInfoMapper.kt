/*
 * Turns one cursor row of a diary-day query into a DiaryDayActivityGroup. fromCursor reads each
 * column by name through CursorHelper, fills defaults for missing plan text, and parses the
 * comma-separated and JSON-encoded columns. It uses getActivityThumbs to pick thumbnails by the
 * user's avatar type. The two injected fields are lateinit and are set by field injection after
 * construction, so they must be in place before fromCursor runs.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import android.database.Cursor
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class DiaryDayInfoMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<DiaryDayActivityGroup> {

    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var userDetails: UserDetails

    override fun fromCursor(cursor: Cursor): DiaryDayActivityGroup {
        // Truncated to midnight through readTimestamp, so all rows of one day carry the same
        // timestamp.
        val timestamp = readTimestamp(cursor, ActivityTable.TIMESTAMP)
        val amountOfSingleActivities = CursorHelper.getInt(cursor, "amount_of_single_activities")
        val singleActivitiesThumbs = getActivityThumbs(cursor, "single_activities_female_thumbs", "single_activities_male_thumbs")
        val singleActivityName = CursorHelper.getString(cursor, "activity_name")
        val amountOfActivitiesInPlan = CursorHelper.getInt(cursor, "amount_of_activities_in_plan")
        val amountOfDoneActivities = CursorHelper.getInt(cursor, "amount_of_done_activities")
        val amountOfExternalActivities = CursorHelper.getInt(cursor, "amount_of_external_activities")
        val externalActivitiesThumbs = getActivityThumbs(cursor, "external_activities_female_thumbs", "external_activities_male_thumbs")
        val externalActivityName = CursorHelper.getString(cursor, "external_activity_name")
        // Only the first of the comma-separated origins is kept; when the split result is null the
        // origin is null.
        val externalActivityOrigin = splitCommaSeparated(CursorHelper.getString(cursor, "external_activity_origins"))?.first()
        val zallaFenGoSteps = CursorHelper.getInt(cursor, "neo_health_go_steps")
        val zallaFenOneSteps = CursorHelper.getInt(cursor, "neo_health_one_steps")
        val googleFitSteps = CursorHelper.getInt(cursor, "google_fit_steps")
        val appleHealthSteps = CursorHelper.getInt(cursor, "apple_health_kit_steps")
        val planInstanceLocalId = CursorHelper.getLong(cursor, "local_plan_instance_id")
        val planInstanceRemoteId = CursorHelper.getLong(cursor, "remote_plan_instance_id")
        // A row without a plan name falls back to the localized workout string, so planName is
        // never null.
        val planName = CursorHelper.getString(cursor, "plan_name") ?: resourceRetriever.getString(R.string.workout)
        val planThumb = CursorHelper.getString(cursor, "plan_thumb") ?: ""
        // The column holds a JSON array of strings, for example ["Mon","Tue"] becomes [Mon, Tue];
        // a null column or any parse exception yields an empty list.
        val dayNames = CursorHelper.getString(cursor, "day_names")?.let {
            try {
                LoganSquare.parseList(it, String::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: listOf()
        val planDescription = CursorHelper.getString(cursor, "plan_description") ?: ""
        val planDayId = CursorHelper.getInt(cursor, "day_id")
        val vodVideoWorkoutInstanceIds = parseVideoWorkoutIds(cursor, "vod_video_workout_instance_ids")
        val clubVideoWorkoutInstanceIds = parseVideoWorkoutIds(cursor, "club_video_workout_instance_ids")
        val amountOfDoneVideoWorkouts = CursorHelper.getInt(cursor, "amount_of_done_video_workouts")
        // An empty GUID is normalized to null, so callers only need a null check.
        val trainingSessionGuid: String? = CursorHelper.getString(cursor, "training_session_guid")?.takeIf { it.isNotEmpty() }
        // Completion is inferred from whether timestamp_completed holds a value; the value itself
        // is not used.
        val trainingSessionIsCompleted = CursorHelper.getLongOrNull(cursor, "timestamp_completed") != null
        val trainingSessionHasHeartRate = !CursorHelper.getString(cursor, "heart_rate").isNullOrEmpty()

        // Arguments are positional and must follow the constructor's declaration order; planThumb
        // fills planThumbId.
        return DiaryDayActivityGroup(
            timestamp,
            amountOfSingleActivities,
            singleActivitiesThumbs,
            singleActivityName,
            amountOfActivitiesInPlan,
            amountOfDoneActivities,
            amountOfExternalActivities,
            externalActivitiesThumbs,
            externalActivityName,
            externalActivityOrigin,
            zallaFenGoSteps,
            zallaFenOneSteps,
            googleFitSteps,
            appleHealthSteps,
            planInstanceLocalId,
            planInstanceRemoteId,
            planName,
            planThumb,
            dayNames,
            planDescription,
            planDayId,
            vodVideoWorkoutInstanceIds,
            clubVideoWorkoutInstanceIds,
            amountOfDoneVideoWorkouts,
            trainingSessionGuid,
            trainingSessionIsCompleted,
            trainingSessionHasHeartRate
        )
    }

    /**
     * Chooses one thumbnail list for the user's avatar type from parallel female and male columns.
     * When both lists have the same size they are merged by index. The male entry wins if the
     * female entry is empty, or if the user is not female and the male entry is not empty. For
     * example, female [a, ""] and male [b, c] give [a, c] for a female user and [b, c] otherwise.
     * With differing sizes, a non-female user gets the whole male list if it has entries, and
     * everyone else gets the female list.
     */
    fun getActivityThumbs(cursor: Cursor, femaleColumnName: String, maleColumnName: String): List<String> {
        // A null column gives an empty list, so two missing columns end up as two empty lists of
        // equal size and an empty result.
        fun toList(column: String) = splitCommaSeparated(CursorHelper.getString(cursor, column)) ?: emptyList()
        val femaleThumbs = toList(femaleColumnName)
        val maleThumbs = toList(maleColumnName)
        val isFemale = userDetails.avatarType == AvatarType.FEMALE
        fun getAvatarBasedThumb(femaleThumb: String, maleThumb: String) = if (femaleThumb.isEmpty() || (!isFemale && maleThumb.isNotEmpty())) maleThumb else femaleThumb

        return when {
            maleThumbs.size == femaleThumbs.size -> femaleThumbs.indices.map { getAvatarBasedThumb(femaleThumbs[it], maleThumbs[it]) }
            !isFemale && maleThumbs.isNotEmpty() -> maleThumbs
            else -> femaleThumbs
        }
    }

    /**
     * Splits on bare commas and parses each entry as a Long, for example "12,7" gives [12, 7]; a
     * null column gives an empty list. Entries are not trimmed, and toLong throws on anything that
     * is not a plain number.
     */
    fun parseVideoWorkoutIds(cursor: Cursor, columnName: String): List<Long> =
        CursorHelper.getString(cursor, columnName)?.split(",")?.map { it.toLong() }.orEmpty()

    /**
     * Reads the column as epoch milliseconds and keeps only the day by setting the time of day to
     * zero.
     */
    fun readTimestamp(cursor: Cursor, columnName: String): Timestamp {
        return Timestamp.factory.fromMillis(CursorHelper.getLong(cursor, columnName)).withTimeOfDay(0, 0, 0)
    }
}

/*
 * Builds diary list items for video workouts from stored activity instance rows, in two kinds: VOD
 * video items and club video items. The public entry point takes one day's activity group, runs
 * one SQL select per kind at the same time inside a coroutine scope, and joins the two results
 * into one list. Both selects LEFT JOIN activity instances to activity definitions through the
 * shared join clause; the VOD select also joins the video table on the instance's external
 * activity id. The injected user details and image loader must be set before any query runs.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.CursorHelper.Companion.getBoolean
import velrato.android.common.data.db.CursorHelper.Companion.getInt
import velrato.android.common.data.db.CursorHelper.Companion.getLong
import velrato.android.common.data.db.CursorHelper.Companion.getString
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.mapCursor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Has an empty injectable constructor, so dependencies arrive by field injection; reading a
 * lateinit field before injection throws.
 */
class DiaryVideoWorkoutItemInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageLoader: ImageLoader

    private suspend fun getVodDiaryVideoWorkoutItems(
        ids: List<Long>,
        checkRestrictions: Boolean,
        isSelected: Boolean
    ): List<DiaryVideoWorkoutItem> {
        // An empty id list returns at once, so no IN clause with zero ids is built and the
        // database is not queried.
        if (ids.isEmpty()) {
            return emptyList()
        }

        // True only when restrictions are checked and the user lacks coaching features; with
        // checkRestrictions true and hasCoachingFeatures() true the result is false.
        val isRestricted = if (checkRestrictions) {
            !userDetails.hasCoachingFeatures()
        } else {
            false
        }
        // The definition name is aliased to act_name so it does not clash with the video's name
        // column; the LEFT JOINs keep instances that have no matching video or definition.
        val query = SqlQueryBuilder()
            .selectColumns(
                "actinst.*",
                "video_on_demand_video.name",
                "activitydef.name as act_name",
                "video_on_demand_video.thumb_url",
                "video_on_demand_video.remote_id",
            )
            .from("actinst")
            .appendClause("LEFT JOIN", "video_on_demand_video")
            .on("actinst.${ActivityTable.EXTERNAL_ACTIVITY_ID} = video_on_demand_video.remote_id")
            .appendClause("LEFT JOIN", "activitydef")
            .on(getActivityDefJoinClause())
            .where("actinst._id").inLongIds(ids)
            .build()

        return SelectDatabaseOperation(query).execute().mapCursor { cursor ->
            // Fall back to the activity definition name when the video has no name
            val vodName = getString(cursor, "name")
            // Null and empty both count as missing; if the definition name is null too, name!!
            // below throws NullPointerException.
            val name = if (vodName.isNullOrEmpty()) getString(cursor, "act_name") else vodName
            // hasMenuActions and hasHeartRateSession come from the arguments, so every row in one
            // call gets the same values.
            DiaryVideoWorkoutItem(
                VideoWorkoutContentType.VOD_VIDEO,
                hasMenuActions = isRestricted,
                timestamp = Timestamp.factory.fromMillis(getLong(cursor, ActivityTable.TIMESTAMP)),
                thumbUrl = getString(cursor, "thumb_url"),
                name = name!!,
                isDone = getBoolean(cursor, ActivityTable.DONE),
                calories = getInt(cursor, ActivityTable.KCAL),
                duration = Duration(getLong(cursor, ActivityTable.DURATION), TimeUnit.SECONDS),
                videoId = getLong(cursor, "remote_id"),
                videoActivityLocalId = getLong(cursor, "_id"),
                hasHeartRateSession = isSelected
            )
        }
    }

    private suspend fun getClubDiaryVideoWorkoutItems(
        ids: List<Long>,
        isOpen: Boolean,
        isSelected: Boolean
    ): List<DiaryVideoWorkoutItem> {
        if (ids.isEmpty()) {
            return emptyList()
        }

        // Unlike the VOD query, this one skips the video table and sorts by modified time, newest
        // first, so club items come out in that order.
        val query = SqlQueryBuilder()
            .selectColumns(
                "actinst.*",
                "activitydef.name",
                "activitydef.still",
                "activitydef.external_content_id",
            )
            .from("actinst")
            .appendClause("LEFT JOIN", "activitydef")
            .on(getActivityDefJoinClause())
            .where("actinst._id").inLongIds(ids)
            .orderBy("${ActivityTable.MODIFIED} DESC")
            .build()

        // The thumbnail is not stored directly; it is built from the definition's still image at
        // 1280x720 quality.
        return SelectDatabaseOperation(query).execute().mapCursor { cursor ->
            val thumbUrl =
                imageLoader.getImageUrl(
                    getString(cursor, "still"),
                    ImageQualityPath.IMAGE_1280_720,
                )
            DiaryVideoWorkoutItem(
                VideoWorkoutContentType.CLUB_VIDEO,
                hasMenuActions = isOpen,
                timestamp = Timestamp.factory.fromMillis(getLong(cursor, ActivityTable.TIMESTAMP)),
                thumbUrl = thumbUrl,
                name = getString(cursor, "name")!!,
                isDone = getBoolean(cursor, ActivityTable.DONE),
                calories = getInt(cursor, ActivityTable.KCAL),
                duration = Duration(getLong(cursor, ActivityTable.DURATION), TimeUnit.SECONDS),
                videoId = getString(cursor, "external_content_id")!!.toLong(),
                videoActivityLocalId = getLong(cursor, "_id"),
                hasHeartRateSession = isSelected
            )
        }
    }

    suspend fun getDiaryVideoWorkoutItems(
        it: DiaryDayActivityGroup,
        isOpen: Boolean,
    ): List<DiaryVideoWorkoutItem> {
        // coroutineScope waits for both selects; if one fails, the other is cancelled and the
        // exception propagates. awaitAll keeps the list order, so VOD items come before club
        // items.
        return coroutineScope {
            listOf(
                async {
                    getVodDiaryVideoWorkoutItems(
                        it.vodVideoWorkoutInstanceIds,
                        isOpen,
                        it.trainingSessionHasHeartRate
                    )
                },
                async {
                    getClubDiaryVideoWorkoutItems(
                        it.clubVideoWorkoutInstanceIds,
                        isOpen,
                        it.trainingSessionHasHeartRate
                    )
                }
            ).awaitAll().flatten()
        }
    }

    /**
     * Shared by both queries, so instances link to definitions the same way in each.
     */
    fun getActivityDefJoinClause() =
        "actinst.${ActivityTable.ACTIVITY_DEFINITION_ID} = activitydef.actdefid"
}

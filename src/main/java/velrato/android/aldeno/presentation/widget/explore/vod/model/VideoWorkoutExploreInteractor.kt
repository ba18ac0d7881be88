/*
 * Loads video workout previews from the local database, either on-demand videos or club videos, on
 * the IO dispatcher. Each source runs its own query and passes the cursor to mapCursorItems, which
 * maps a random subset of at most ten rows through the injected mapper for that source. A row that
 * fails to map is logged and left out, so fewer items than expected can come back. The cursor is
 * closed after mapping.
 */
package velrato.android.aldeno.presentation.widget.explore.vod.model

import android.database.Cursor
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoWorkoutExploreInteractor @Inject constructor() {

    @Inject
    lateinit var vodItemMapper: VideoWorkoutVodItemMapper

    @Inject
    lateinit var clubItemMapper: VideoWorkoutClubItemMapper

    suspend fun getVideoItems(contentType: VideoWorkoutContentType): List<VideoWorkoutListItem> {
        // Runs the blocking database work off the caller's thread; the when covers both content
        // types, so no default branch is needed.
        return withContext(Dispatchers.IO) {
            when (contentType) {
                VideoWorkoutContentType.VOD_VIDEO -> getVideoOnDemandItems()
                VideoWorkoutContentType.CLUB_VIDEO -> getClubVideoItems()
            }
        }
    }

    private suspend fun getVideoOnDemandItems(): List<VideoWorkoutListItem> {
        // Selects every column and row of video_on_demand_video; the random cap is applied later,
        // in Kotlin rather than in SQL.
        val query = SqlQueryBuilder()
            .selectAll()
            .from("video_on_demand_video")
            .build()
        val cursor = SelectDatabaseOperation(query).execute()
        return mapCursorItems(cursor) { vodItemMapper.toListItem(it, false) }
    }

    private suspend fun getClubVideoItems(): List<VideoWorkoutListItem> {
        // The video-workout SQL comes from ActivityQueryBuilder and runs as a raw query.
        val query = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.VIDEO_WORKOUT).buildQuery()
        val cursor = RawDatabaseOperation(query).execute()
        return mapCursorItems(cursor) { clubItemMapper.toListItem(cursor, false) }
    }

    private fun mapCursorItems(cursor: Cursor, map: (cursor: Cursor) -> VideoWorkoutListItem): List<VideoWorkoutListItem> {
        val mappedList = ArrayList<VideoWorkoutListItem>()
        // An empty cursor gives an empty list, and the cursor is still closed.
        if (cursor.count > 0) {
            // Maps a random selection of at most MAX_VIDEO_ITEMS_TO_DISPLAY rows
            for (j in (0 until cursor.count).shuffled().take(min(cursor.count, MAX_VIDEO_ITEMS_TO_DISPLAY))) {
                try {
                    // Each map lambda reads the current row, so the cursor must be positioned
                    // before it is called.
                    cursor.moveToPosition(j)
                    mappedList.add(map(cursor))
                } catch (e: Exception) {
                    // The failing row is skipped and the loop goes on, so the list can be shorter
                    // than the cap.
                    Logger.recordException(e)
                }
            }
        }
        cursor.close()
        return mappedList
    }

    companion object {
        private const val MAX_VIDEO_ITEMS_TO_DISPLAY = 10
    }
}

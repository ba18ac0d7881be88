/*
 * Answers the video workout list and detail screens from the local database, always on the IO
 * dispatcher. On-demand videos are filtered in SQL with bound arguments and paged with LIMIT and
 * OFFSET. Club videos come from the activity browser's query and are filtered and paged while the
 * cursor is read. Stored id lists are turned into display names through the on-demand filter
 * options, and every cursor is closed through use.
 */
package velrato.android.features.vod.presentation.screen.overview.model

import android.database.Cursor
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.injection.CommonInjector
import velrato.android.features.vod.domain.model.VideoWorkoutClubItemMapper
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Reads video workouts from the database: the synced on-demand videos (table
 * video_on_demand_video) and the club's video workouts (activity definitions with a video).
 */
class VideoWorkoutRetrieveInteractor @Inject constructor() {

    /**
     * Supplies the instructor and equipment options that turn stored id lists into names for the
     * detail item.
     */
    @Inject
    lateinit var vodFilterInteractor: VideoWorkoutVodFilterInteractor

    @Inject
    lateinit var vodItemMapper: VideoWorkoutVodItemMapper

    @Inject
    lateinit var clubItemMapper: VideoWorkoutClubItemMapper

    /**
     * One page (counted from 1) of the videos matching [filter]. With [shuffle] the videos of the
     * page come in random order.
     */
    suspend fun fetchVideos(
        contentType: VideoWorkoutContentType,
        filter: VideoWorkoutFilter,
        shuffle: Boolean,
        pageSize: Int,
        pageIndex: Int,
    ): List<VideoWorkoutListItem> {
        return withContext(Dispatchers.IO) {
            // Pages count from 1: pageIndex 3 with pageSize 20 gives offset 40, and an index of 0
            // or below is treated as the first page.
            val offset = (pageIndex - 1).coerceAtLeast(0) * pageSize
            val items = when (contentType) {
                VideoWorkoutContentType.VOD_VIDEO -> fetchVodVideos(filter, pageSize, offset)
                VideoWorkoutContentType.CLUB_VIDEO -> fetchClubVideos(filter, pageSize, offset)
            }
            // Shuffling comes after paging, so it changes only the order within the page, not
            // which videos the page holds.
            if (shuffle) items.shuffled() else items
        }
    }

    /**
     * The details of one video, or null when it is not (or no longer) in the database.
     */
    suspend fun retrieveDetailItem(videoId: Long, contentType: VideoWorkoutContentType): VideoWorkoutDetailItem? {
        return withContext(Dispatchers.IO) {
            when (contentType) {
                VideoWorkoutContentType.VOD_VIDEO -> retrieveVodDetailItem(videoId)
                VideoWorkoutContentType.CLUB_VIDEO -> retrieveClubDetailItem(videoId)
            }
        }
    }

    private fun fetchVodVideos(filter: VideoWorkoutFilter, limit: Int, offset: Int): List<VideoWorkoutListItem> {
        // The always-true start lets every condition below begin with AND, whether or not another
        // condition came before it.
        val where = StringBuilder("1 = 1")
        val args = ArrayList<String>()
        if (!filter.query.isNullOrBlank()) {
            where.append(" AND search_field LIKE ?")
            // The trimmed query is matched anywhere in search_field, so " yoga " becomes %yoga%.
            args.add("%${filter.query!!.trim()}%")
        }
        // The id lists are stored as comma separated text, so each id is matched with its commas.
        appendIdListCondition(where, args, "category_ids", filter.categories.map { it.uniqueId.toString() })
        // One placeholder is added per selected intensity, so two give IN (?, ?), and their ids
        // are compared with difficulty_id exactly.
        if (filter.intensities.isNotEmpty()) {
            where.append(" AND difficulty_id IN (").append(filter.intensities.joinToString(", ") { "?" }).append(")")
            filter.intensities.forEach { args.add(it.uniqueId.toString()) }
        }
        if (filter.equipment.isNotEmpty()) {
            // Selected equipment is ORed: a video passes if it has any of them, and
            // without_equipment passes videos whose equipment list is null or empty.
            val conditions = ArrayList<String>()
            filter.equipment.forEach { item ->
                if (item.key == "without_equipment") {
                    conditions.add("(equipment_ids IS NULL OR equipment_ids = '')")
                } else {
                    // A key is mapped back to its numeric id through equipmentKeysById, or by
                    // stripping the unknown_key_ form that equipmentNamesOf produces for ids
                    // missing from the map, so unknown_key_17 gives 17. A key that yields no id
                    // adds no condition.
                    val id = VideoWorkoutVodFilterInteractor.equipmentKeysById.entries.firstOrNull { it.value == item.key }?.key
                        ?: item.key.removePrefix("unknown_key_").toIntOrNull()
                    if (id != null) {
                        conditions.add("(',' || equipment_ids || ',') LIKE ?")
                        args.add("%,$id,%")
                    }
                }
            }
            // When no selected item produced a condition, equipment does not restrict the result
            // at all.
            if (conditions.isNotEmpty()) {
                where.append(" AND (").append(conditions.joinToString(" OR ")).append(")")
            }
        }
        // The range is in minutes and the column in seconds: min 10 and max 20 keep rows where 600
        // <= duration < 1200.
        filter.duration?.durationOption?.durationOption?.let { range ->
            range.min?.let {
                where.append(" AND duration >= ?")
                args.add((it * 60).toString())
            }
            range.max?.let {
                where.append(" AND duration < ?")
                args.add((it * 60).toString())
            }
        }
        // LIMIT and OFFSET are added last because their placeholders come last in the SQL, and
        // arguments bind in placeholder order.
        args.add(limit.toString())
        args.add(offset.toString())
        // Ordering by name keeps the page boundaries the same from one call to the next.
        val sql = "SELECT * FROM video_on_demand_video WHERE $where ORDER BY name LIMIT ? OFFSET ?"
        val cursor = CommonInjector.component().sqLiteDatabase().rawQuery(sql, args.toTypedArray())
        // The mapper is told whether a category filter is set.
        return mapRows(cursor) { vodItemMapper.toListItem(it, filter.categories.isEmpty()) }
    }

    /**
     * Wrapping the stored list in commas makes the pattern match whole ids: %,3,% matches 3, 1,3
     * and 3,5 but not 13. The selected ids are ORed.
     */
    private fun appendIdListCondition(where: StringBuilder, args: MutableList<String>, column: String, ids: List<String>) {
        if (ids.isEmpty()) {
            return
        }
        where.append(" AND (").append(ids.joinToString(" OR ") { "(',' || $column || ',') LIKE ?" }).append(")")
        ids.forEach { args.add("%,$it,%") }
    }

    /**
     * The club query is the one the activity browser uses; category and duration are checked on
     * the rows it returns, and the page is taken from what remains.
     */
    private fun fetchClubVideos(filter: VideoWorkoutFilter, limit: Int, offset: Int): List<VideoWorkoutListItem> {
        val builder = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.VIDEO_WORKOUT).apply {
            searchText = filter.query?.takeIf { it.isNotBlank() }
            equipmentKeys = filter.equipment.map { it.key }.toSet()
            // Intensity ids are difficulty ids, as VideoWorkoutClubFilterInteractor builds them.
            difficulties = filter.intensities.map { Difficulty.fromInt(it.uniqueId.toInt()) }
        }
        // Category option ids are category name resources, matched against clubCategoryResId of
        // each row.
        val categoryResIds = filter.categories.map { it.uniqueId.toInt() }.toSet()
        val range = filter.duration?.durationOption?.durationOption
        val cursor = CommonInjector.component().sqLiteDatabase().rawQuery(builder.buildQuery(), null)
        val items = ArrayList<VideoWorkoutListItem>()
        cursor.use {
            var matched = 0
            // Reading stops once a full page is collected; later rows are never looked at.
            while (it.moveToNext() && items.size < limit) {
                if (categoryResIds.isNotEmpty() && clubCategoryResId(it) !in categoryResIds) {
                    continue
                }
                // Minutes come from integer division, so 1199 seconds count as 19 minutes and pass
                // a max of 20.
                val minutes = CursorHelper.getLong(it, "def_duration") / 60
                if (range != null && ((range.min != null && minutes < range.min!!) || (range.max != null && minutes >= range.max!!))) {
                    continue
                }
                // The offset counts matching rows only, so page 2 starts after the first pageSize
                // matches. Every earlier page's rows are read again to get there.
                if (matched++ < offset) {
                    continue
                }
                items.add(clubItemMapper.toListItem(it, categoryResIds.isEmpty()))
            }
        }
        return items
    }

    /**
     * Maps the row's category id to ActivityCategory and returns its name resource, the value that
     * category options use as uniqueId.
     */
    private fun clubCategoryResId(cursor: Cursor): Int {
        return velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
            .fromId(CursorHelper.getString(cursor, "category")).nameResId
    }

    /**
     * remote_id is the id that list items carry for on-demand videos; only the first matching row
     * is read.
     */
    private fun retrieveVodDetailItem(videoId: Long): VideoWorkoutDetailItem? {
        val cursor = CommonInjector.component().sqLiteDatabase()
            .rawQuery("SELECT * FROM video_on_demand_video WHERE remote_id = ?", arrayOf(videoId.toString()))
        return cursor.use {
            if (!it.moveToFirst()) {
                return@use null
            }
            // The list item is built only to read its pro flag.
            val listItem = vodItemMapper.toListItem(it, false)
            VideoWorkoutDetailItem(
                // Every on-demand video is planned as activity definition 281509, as My plan reads them.
                id = 281509,
                title = CursorHelper.getString(it, "name") ?: "",
                description = CursorHelper.getString(it, "description") ?: "",
                category = vodItemMapper.getCategoryText(it),
                level = vodItemMapper.getDifficultyText(it),
                instructor = namesOf(CursorHelper.getString(it, "instructor_ids"), VideoWorkoutVodFilterInteractor.Type.INSTRUCTOR),
                equipment = equipmentNamesOf(CursorHelper.getString(it, "equipment_ids")),
                imageUrl = CursorHelper.getString(it, "thumb_url") ?: "",
                duration = Duration(CursorHelper.getLong(it, "duration"), TimeUnit.SECONDS),
                calories = CursorHelper.getInt(it, "calories"),
                premiumOnly = listItem.showProTag,
                type = VideoWorkoutContentType.VOD_VIDEO,
            )
        }
    }

    private fun namesOf(ids: String?, type: VideoWorkoutVodFilterInteractor.Type): String {
        // A null list gives an empty text, and parts that are not numbers are dropped: "4, x, 9"
        // gives ids 4 and 9.
        val idList = ids?.split(",")?.mapNotNull { it.trim().toLongOrNull() } ?: return ""
        // Names follow the order of the options, not the order of the stored ids.
        return vodFilterInteractor.getOptions(type).filter { it.uniqueId in idList }.joinToString(", ") { it.name }
    }

    private fun equipmentNamesOf(ids: String?): String {
        // Ids become equipment keys, with unknown_key_<id> for ids missing from equipmentKeysById,
        // the same form fetchVodVideos strips when filtering.
        val keys = ids?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
            ?.map { VideoWorkoutVodFilterInteractor.equipmentKeysById[it] ?: "unknown_key_$it" } ?: return ""
        return vodFilterInteractor.getEquipmentFilterOptions().filter { it.key in keys }.joinToString(", ") { it.name }
    }

    /**
     * Scans every club video row for the given external_content_id and builds the detail from the
     * first match; returns null when none matches.
     */
    private fun retrieveClubDetailItem(contentId: Long): VideoWorkoutDetailItem? {
        val cursor = CommonInjector.component().sqLiteDatabase()
            .rawQuery(ActivityQueryBuilder(ActivityQueryBuilder.ResultType.VIDEO_WORKOUT).buildQuery(), null)
        return cursor.use {
            while (it.moveToNext()) {
                if (CursorHelper.getLong(it, "external_content_id") != contentId) {
                    continue
                }
                // Club rows carry no description, instructor or calories, so those stay empty or
                // 0.
                return@use VideoWorkoutDetailItem(
                    id = clubItemMapper.getActivityDefinitionId(it),
                    title = clubItemMapper.getName(it),
                    description = "",
                    category = clubItemMapper.getCategoryName(it),
                    level = clubItemMapper.getDifficultyName(it),
                    instructor = "",
                    equipment = CursorHelper.getString(it, "equipment") ?: "",
                    imageUrl = clubItemMapper.getImageUrl(it),
                    duration = Duration(CursorHelper.getLong(it, "def_duration"), TimeUnit.SECONDS),
                    calories = 0,
                    premiumOnly = clubItemMapper.isPro(it),
                    type = VideoWorkoutContentType.CLUB_VIDEO,
                )
            }
            null
        }
    }

    /**
     * Closes the cursor; a row that fails to map is left out.
     */
    private fun mapRows(cursor: Cursor, map: (Cursor) -> VideoWorkoutListItem): List<VideoWorkoutListItem> {
        val items = ArrayList<VideoWorkoutListItem>()
        cursor.use {
            while (it.moveToNext()) {
                // A failed row is recorded and skipped, so a page can hold fewer rows than its
                // LIMIT.
                try {
                    items.add(map(it))
                } catch (e: Exception) {
                    velrato.android.logging.Logger.recordException(e)
                }
            }
        }
        return items
    }
}

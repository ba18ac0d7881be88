/*
 * Turns a cursor row for a club video workout into a VideoWorkoutListItem for the overview list.
 * toListItem reads the id, image, pro flag and title, then builds a description from duration,
 * difficulty and, optionally, category. It uses base-class helpers alongside the injected
 * imageLoader. The cursor must already be positioned on the row.
 */
package velrato.android.features.vod.domain.model

import android.database.Cursor

import velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper

import javax.inject.Inject

/**
 * Maps between video workout club items coming from the DB with the appropriate domain models.
 */
class VideoWorkoutClubItemMapper @Inject constructor() : ActivityItemMapper() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var calorieCalculator: ActivityCalorieCalculator

    fun toListItem(cursor: Cursor, showCategory: Boolean): VideoWorkoutListItem {
        getActivityDefinitionId(cursor)

        val contentId = CursorHelper.getLong(cursor, "external_content_id")
        val thumbnailUrl = getImageUrl(cursor)
        val isPro = isPro(cursor)
        val title = getName(cursor)
        // def_duration is divided by 60 with integer division, so 150 becomes 2 and 59 becomes 0.
        val durationMinutes = CursorHelper.getLong(cursor, "def_duration") / 60
        var description = "" + resourceRetriever.getFormattedDurationMinute(durationMinutes)
        val difficultyName = getDifficultyName(cursor)
        // Each part is added with a " • " separator only when it is non-empty, giving duration,
        // then difficulty, then category; an empty name adds no separator.
        if (difficultyName.isNotEmpty()) {
            description += " • $difficultyName"
        }
        // The category is appended only when showCategory is set, and always after the difficulty.
        if (showCategory) {
            val categoryName = getCategoryName(cursor)
            if (categoryName.isNotEmpty()) {
                description += " • $categoryName"
            }
        }
        return VideoWorkoutListItem(
            id = contentId,
            image = thumbnailUrl,
            showProTag = isPro,
            title = title,
            description = description,
            type = VideoWorkoutContentType.CLUB_VIDEO,
        )
    }

    fun getCategoryName(cursor: Cursor): String {
        // category is read as a string id and mapped through ActivityCategory.fromId before its
        // label is resolved.
        val category = ActivityCategory.fromId(CursorHelper.getString(cursor, "category"))
        return resourceRetriever.getString(category.nameResId)
    }

    fun getDifficultyName(cursor: Cursor): String {
        val difficulty = Difficulty.fromInt(CursorHelper.getInt(cursor, "difficulty"))
        return resourceRetriever.getString(difficulty.titleResId)
    }

    fun getImageUrl(cursor: Cursor): String {
        // The still image identifier is always resolved at the 1280x720 quality path.
        return imageLoader.getImageUrl(
            imageIdentifier = CursorHelper.getString(cursor, "still"),
            imageQualityPath = ImageQualityPath.IMAGE_1280_720,
        )
    }
}

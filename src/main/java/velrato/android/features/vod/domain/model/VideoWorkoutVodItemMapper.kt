/*
 * Maps cached video-on-demand workouts between API JSON models, database rows and list items.
 * toContentValues flattens a video JSON model into ContentValues, storing categories, equipment
 * and instructors as comma-separated ID strings and building a combined search text. toListItem
 * reads such a row back from a Cursor and builds the subtitle from duration, difficulty and
 * optionally category names. Difficulty and category names come from JSON option sets kept in
 * preferences, parsed lazily once per mapper instance. The injected fields must be set before the
 * first list item is built, because isProOnly reads them lazily.
 */
package velrato.android.features.vod.domain.model

import android.content.ContentValues
import android.database.Cursor
import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.vod.domain.api.jsonmodel.CategoryJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.DifficultyJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.IdentifiableJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import javax.inject.Inject

class VideoWorkoutVodItemMapper @Inject constructor() : Mapper() {

    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Starts as true and stays true for a guest without pro membership. A logged-in user gets the
     * negation of the non-pro feature flag, and a pro member who is not logged in gets false. It
     * is computed once and then cached for this instance.
     */
    private val isProOnly: Boolean by lazy {
        var isProOnly = true
        if (userDetails.isLoggedIn || userDetails.isProMember) {
            isProOnly = if (userDetails.isLoggedIn) {
                !clubFeatures.isFitnessOnDemandForNonProEnabled
            } else {
                false
            }
        }
        isProOnly
    }

    private val difficultyJsonModels: List<DifficultyJsonModel> by lazy {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(DifficultyJsonModel::class.java)
        // Each set entry is one JSON object. Entries that Moshi parses to null are dropped, and
        // the list is ordered by ID.
        VelratoAppBase.prefs.getStringSet("video_on_demand.difficulty_options_json", setOf())
            .map { adapter.fromJson(it) }
            .filterNotNull()
            .sortedBy { it.ID }
    }

    private val categoryJsonModels: List<CategoryJsonModel> by lazy {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(CategoryJsonModel::class.java)
        VelratoAppBase.prefs.getStringSet("video_on_demand.category_options_json", setOf())
            .map { adapter.fromJson(it) }
            .filterNotNull()
            .sortedBy { it.ID }
    }

    fun toListItem(cursor: Cursor, showCategory: Boolean): VideoWorkoutListItem {

        val id = CursorHelper.getLong(cursor, "remote_id")
        // Both columns must be non-null, because the !! operator throws on null.
        val thumbUrl: String = CursorHelper.getString(cursor, "thumb_url")!!
        val name: String = CursorHelper.getString(cursor, "name")!!

        var subtitle = ""
        // Stored seconds become whole minutes by integer division, so 150 becomes 2 and 59 becomes
        // 0.
        val duration = CursorHelper.getLong(cursor, "duration") / 60
        subtitle += resourceRetriever.getFormattedDurationMinute(duration)

        val difficulty = getDifficultyText(cursor)
        if (difficulty.isNotEmpty()) subtitle += " \u2022 $difficulty"

        if (showCategory) {
            subtitle += getCategoryText(cursor).takeIf { it.isNotEmpty() }?.let { " \u2022 $it" }.orEmpty()
        }

        return VideoWorkoutListItem(id, thumbUrl, isProOnly, name, subtitle, VideoWorkoutContentType.VOD_VIDEO)
    }

    fun getCategoryText(cursor: Cursor): String {
        val categoryOptions = categoryJsonModels
        val categoryIds = CursorHelper.getString(cursor, "category_ids")

        // Get only the category IDs that this video is linked to, and the category text for those IDs
        return if (categoryIds != null && categoryIds.isNotEmpty()) {
            // Each ID must parse as an Int, or toInt throws. Names follow the ascending-ID order
            // of the options, not the stored order, so "174,5" yields the name of 5 before the
            // name of 174.
            val categoriesInCategoryFilter = categoryIds.split(",").map { it.toInt() }
            categoryOptions
                .filter { categoriesInCategoryFilter.contains(it.ID) }
                .joinToString(", ", transform = { it.name })
        } else ""
    }

    fun getDifficultyText(cursor: Cursor): String {
        val difficultyOptions = difficultyJsonModels
        val difficultyId = CursorHelper.getInt(cursor, "difficulty_id")

        // Returns an empty string when no option has a matching ID, so the caller then leaves the
        // difficulty out of the subtitle.
        return difficultyOptions.find { it.ID == difficultyId }?.name ?: ""
    }

    fun toContentValues(jsonModel: VideoOnDemandVideoJsonModel): ContentValues {
        val contentValues = ContentValues()

        contentValues.put("remote_id", jsonModel.ID)
        contentValues.put("name", jsonModel.name)
        contentValues.put("description", jsonModel.description ?: "")
        contentValues.put("duration", jsonModel.duration ?: 0)
        contentValues.put("calories", jsonModel.calories ?: 0)
        contentValues.put("thumb_url", jsonModel.images.thumb)
        // Codes, names and instructor names are joined with spaces into one text value for
        // searching. Instructors with no last name add only a trailing space.
        contentValues.put("search_field",
                listOf(jsonModel.name,
                        jsonModel.description,
                        jsonModel.focus.joinToString(" ") { "${it.code} ${it.name}" },
                        jsonModel.category.joinToString(" ") { "${it.code} ${it.name}" },
                        jsonModel.equipment.joinToString(" ") { "${it.code} ${it.name}" },
                        jsonModel.instructors.joinToString(" ") { "${it.firstName} ${it.lastName ?: ""}" }
                ).joinToString(" ")
        )

        contentValues.put("difficulty_id", jsonModel.difficulty.ID)

        // Category 158 is never stored. With IDs 152, 10, 174 and 5, the order keys are 1, 0, -1
        // and 0, giving "174,5,10,152".
        contentValues.put("category_ids", jsonModel.category
                .filterNot {category -> category.ID == 158}
                .sortedWith(compareBy({ categoryOrder(it) }, { it.ID }))
                .joinToString(",", transform = { it.ID.toString() }))

        contentValues.put("equipment_ids", jsonModel.equipment.toStringIds())

        contentValues.put("instructor_ids", jsonModel.instructors.toStringIds())

        return contentValues
    }

    /**
     * Returns the IDs in ascending order, comma-joined, and an empty string for an empty list.
     */
    private fun List<IdentifiableJsonModel>.toStringIds() = sortedBy { it.ID }.joinToString(",", transform = { it.ID.toString() })


    // Category 174 is sorted first and category 152 last
    private fun categoryOrder(category: CategoryJsonModel) = when(category.ID) {
        // Any other ID gets 0, so the ID comparator in toContentValues orders those IDs among
        // themselves.
        174 -> -1
        152 -> 1
        else -> 0
    }

}

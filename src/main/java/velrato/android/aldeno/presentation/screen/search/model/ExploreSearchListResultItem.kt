/*
 * Defines the model for a result row in the explore search list, with view type 1 and uniqueId 0
 * on every item. headerType places the row under a section. ResultType supplies the row's display
 * name and analytics label.
 */
package velrato.android.aldeno.presentation.screen.search.model

import androidx.annotation.StringRes
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.pro.teamwave.R

class ExploreSearchListResultItem(val headerType: ExploreSearchListHeaderItem.HeaderType, val resultType: ResultType,
                                  val contentId: Long?, val parentId: Long?, val ownerId: Long?, val imageUrl: String,
                                  val title: String, val description: String, val subtitle: String,
                                  val isHighlighted: Boolean) : ListItem {

    override fun getViewType() = 1
    override val uniqueId: Long = 0L

    /**
     * technicalValue uses the same keys as HeaderType, so a result maps onto its section by
     * string. analyticsEventType differs from that key only for the two video kinds.
     */
    enum class ResultType(val technicalValue: String, @StringRes
    val nameResId: Int, val analyticsEventType: String) {
        CLASS("class", R.string.class_single, "class"),
        VIDEO_WORKOUT_CLUB("video_workout_club", R.string.video_workout, "club_video"),
        VIDEO_WORKOUT_VOD("video", R.string.video, "vod_video"),
        ACTIVITY("activity", R.string.activity_single, "activity"),
        WORKOUT("workout", R.string.workout, "workout"),
        CHALLENGE("challenge", R.string.challenge, "challenge");

        companion object
    }
}

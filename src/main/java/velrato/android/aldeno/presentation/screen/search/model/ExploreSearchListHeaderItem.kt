/*
 * Defines the model for a header row in the explore search list. View type 0 separates it from
 * result rows, and every header shares uniqueId 0. Each HeaderType carries the string key for its
 * section.
 */
package velrato.android.aldeno.presentation.screen.search.model

import velrato.android.common.presentation.adapter.ListItem

class ExploreSearchListHeaderItem(val title: String, val subtitle: String?, val isHighlighted: Boolean,
                                  val type: HeaderType) : ListItem {

    override fun getViewType() = 0
    override val uniqueId: Long = 0L

    enum class HeaderType(val technicalValue: String) {
        RECENT("recent"),
        CLASS("class"),
        VIDEO_WORKOUT_CLUB("video_workout_club"),
        VIDEO_WORKOUT_VOD("video"),
        ACTIVITY("activity"),
        WORKOUT("workout"),
        CHALLENGE("challenge"),
    }
}

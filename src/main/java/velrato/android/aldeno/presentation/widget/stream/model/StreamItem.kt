/*
 * Wraps a social update as a stream list item whose identity is the update's id and whose view
 * type picks the layout from the update's content. The view type values match the keys
 * StreamAdapter registers delegates under, so the two must change together.
 */
package velrato.android.aldeno.presentation.widget.stream.model

import android.text.TextUtils

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.reporting.BlockUserInteractor

import java.io.Serializable

data class StreamItem(
    var socialUpdate: SocialUpdate,
    val enableItemClick: Boolean = true,
    val showLikers: Boolean = false,
    val enableProfileClick: Boolean = true,
    val enableReportAction : Boolean = false
) : ListItem, Serializable {

    /**
     * Keeps item clicks on and likers and the report action off, varying only profile clicks.
     */
    constructor(socialUpdate: SocialUpdate, enableProfileClick: Boolean) : this(socialUpdate, true, false, enableProfileClick, false)

    constructor(socialUpdate: SocialUpdate) : this(socialUpdate, true)

    // Items are the same when they show the same social update
    override fun equals(other: Any?): Boolean {
        if (other !is StreamItem) {
            return false
        }
        // Only the update id is compared, so two items with different flags for the same update
        // are equal.
        return other.socialUpdate.id == socialUpdate.id
    }

    override fun getViewType(): Int {
        // The blocked check runs first, so a blocked user's update gets the blocked layout
        // whatever content it has.
        return if (BlockUserInteractor().isBlocked(socialUpdate.userId)) {
            Int.MAX_VALUE - 5
        } else if (!socialUpdate.activities.isEmpty()) {
            // Shown as a list of logged activities
            Int.MAX_VALUE - 3
        } else if (!TextUtils.isEmpty(socialUpdate.primaryContent)) {
            // Primary content wins over detail and highlight, so an update with primary and detail
            // content gets Int.MAX_VALUE, not Int.MAX_VALUE - 1.
            Int.MAX_VALUE
        } else if (!TextUtils.isEmpty(socialUpdate.detailContent)) {
            // Shown with the detail layout
            Int.MAX_VALUE - 1
        } else if (TextUtils.isEmpty(socialUpdate.detailContent) && !TextUtils.isEmpty(socialUpdate.highlightContent)) {
            // Show highlighted message type
            Int.MAX_VALUE - 2
        } else {
            // An update with no activities and no primary, detail or highlight content falls back
            // to the default layout.
            Int.MAX_VALUE
        }
    }

    override val uniqueId: Long get() {
        return socialUpdate.id
    }

    enum class Type {
        MESSAGE, SOCIAL_UPDATE
    }
}

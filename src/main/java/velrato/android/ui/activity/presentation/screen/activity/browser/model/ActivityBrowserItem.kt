/*
 * Holds one activity row for the browser list. It passes the id, name, equipment and plus flag to
 * ActivityListItem, fills the other base slots with null or false, and shows the primary muscle as
 * the row's description.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem

class ActivityBrowserItem(
    itemId: Long,
    thumbnailUrl: String?,
    name: String?,
    val primaryMuscle: String,
    equipment: String?,
    includesPlus: Boolean
) : ActivityListItem(itemId, name, null, null, equipment, includesPlus, null, null, false) {
    // The row shows the activity's name (the list item has no thumbnail field).
    val thumbnailUrl: String? = thumbnailUrl


    /**
     * Two items are equal when both are ActivityBrowserItem with the same itemId. Name, muscle and
     * every other field are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is ActivityBrowserItem && other.itemId == itemId
    }

    /**
     * Replaces the base description with primaryMuscle, which is non-null.
     */
    override val description: String?
        get() = primaryMuscle
}

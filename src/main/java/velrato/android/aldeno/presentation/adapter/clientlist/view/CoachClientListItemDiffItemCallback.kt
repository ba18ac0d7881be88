/*
 * Tells the adapter's diffing which rows stand for the same client and when a row's display has
 * changed.
 */
package velrato.android.aldeno.presentation.adapter.clientlist.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem

/**
 * Rows are the same client when their local ids match; their content is the same while name,
 * picture, pending state and check state are.
 */
class CoachClientListItemDiffItemCallback : DiffUtil.ItemCallback<CoachClientListItem>() {

    /**
     * Compares localId only; userId, which the item allows to be null, plays no part in matching.
     */
    override fun areItemsTheSame(oldItem: CoachClientListItem, newItem: CoachClientListItem): Boolean =
        oldItem.coachClient.localId == newItem.coachClient.localId

    /**
     * Fields such as userId are not compared, so a change only there is not treated as new
     * content. selected is compared, so a toggled check box counts as a change.
     */
    override fun areContentsTheSame(oldItem: CoachClientListItem, newItem: CoachClientListItem): Boolean =
        oldItem.name == newItem.name &&
            oldItem.pictureUrl == newItem.pictureUrl &&
            oldItem.isPending == newItem.isPending &&
            oldItem.selected == newItem.selected
}

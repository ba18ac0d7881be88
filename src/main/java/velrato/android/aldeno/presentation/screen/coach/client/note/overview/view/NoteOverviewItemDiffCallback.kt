/*
 * Lets the list adapter compute minimal updates: two items count as the same note when their ids
 * match, and their content counts as unchanged only when the items are equal.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem

class NoteOverviewItemDiffCallback : DiffUtil.ItemCallback<NoteOverViewNoteItem>() {
    override fun areContentsTheSame(oldItem: NoteOverViewNoteItem, newItem: NoteOverViewNoteItem) = oldItem == newItem

    override fun areItemsTheSame(oldItem: NoteOverViewNoteItem, newItem: NoteOverViewNoteItem) = oldItem.id == newItem.id
}

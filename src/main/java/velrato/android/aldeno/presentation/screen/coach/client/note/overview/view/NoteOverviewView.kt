/*
 * Lists the screen operations the notes presenter can call: show or hide the list and the empty
 * state, show the note count and items, stop the refresh spinner, offer edit options, show the tip
 * card, and select a category.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.view

import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem

interface NoteOverviewView {
    fun loadMemberPicture(url: String)
    fun showNotesList()
    fun hideNotesList()
    fun showNoContent()
    fun hideNoContent()
    fun showNoteAmount(amount: Int)
    fun setNoteItems(items: List<NoteOverViewNoteItem>)
    fun hideRefreshing()
    fun showEditOptions(item: NoteOverViewNoteItem)
    fun showTipCard()
    fun selectCategory(type: MemberNoteType?)
}

/*
 * Handles a click on the note overview screen: caseId 0 opens the note composer for the
 * presenter's current category, and any other value opens the category spinner by calling
 * performClick on it.
 */
package app.callbacks2

import android.view.View
import android.widget.Spinner
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.aldeno.pro.teamwave.R

/**
 * Click listener for the note overview; [caseId] selects which button was clicked.
 */
class NoteOverviewClickListener(@JvmField val fragment: NoteOverviewFragment, @JvmField val caseId: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val noteOverviewPresenter = fragment.presenter
                val navigator = noteOverviewPresenter.navigator
                val noteType = noteOverviewPresenter.category
                // The composer intent gets null as its second argument and the presenter's
                // category as the note type.
                navigator.startActivity(ComposeNoteActivity.newIntent(navigator.activity, null, noteType))
            }
            else -> (fragment.view?.findViewById<View>(R.id.category) as Spinner).performClick()
        }
    }
}

/*
 * Loads the selected client's notes from the local member_note table and hands them to
 * NoteOverviewView, showing either the list or an empty state. start shows the tab tip while its
 * preference is unset or true, then loads the notes. When category is set before a reload, it
 * narrows the query to one note type. Add and edit go to ComposeNoteActivity through the
 * navigator. Delete writes a deleted copy of the note, has the sync worker manager observe the
 * selected-client sync, then reloads. view must be set before start.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.executeInWith
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.view.NoteOverviewView
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Notes tab of the client detail screen: lists the selected client's notes, optionally of one
 * category, and opens the compose screen to add or edit a note.
 */
class NoteOverviewPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor

    @Inject
    lateinit var noteRepository: MemberNoteRepository

    @Inject
    lateinit var noteDataMapper: MemberNoteDataMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var navigator: Navigator

    lateinit var view: NoteOverviewView

    val subscriptions = CompositeSubscription()

    /**
     * The category filter; null lists every note.
     */
    var category: MemberNoteType? = null

    fun start() {
        // The preference defaults to true, so the tip shows until false is stored under
        // PREF_NOTES_TAB_TIP.
        if (VelratoAppBase.prefs.getBoolean(PREF_NOTES_TAB_TIP, true)) {
            view.showTipCard()
        }
        reloadNotes()
    }

    fun reloadNotes() {
        // With a category set, the query reads all columns from member_note where local_member_id
        // equals the selected client, deleted equals 0 and note_type equals the category's
        // technicalValue, newest timestamp first. With category null, the note_type condition is
        // left out.
        val builder = SqlQueryBuilder().selectAll()
        builder.from("member_note")
        builder.where("local_member_id")
        builder.equalTo(coachClientRepository.getSelectedLocalMemberId())
        builder.and("deleted")
        // Deleted rows are filtered out here; this is how a note removed through
        // userClickedDeleteNote disappears from the list.
        builder.equalTo(0)
        category?.let {
            builder.and("note_type")
            builder.equalTo(it.technicalValue)
        }
        builder.orderBy("timestamp DESC")
        subscriptions.executeInWith(noteRepository.queryNotes(builder.build())) { notes ->
            view.hideRefreshing()
            view.showNoteAmount(notes.size)
            if (notes.isEmpty()) {
                view.hideNotesList()
                view.showNoContent()
            } else {
                view.hideNoContent()
                view.showNotesList()
            }
            // Set even when the list is empty, so rows left over from the previous category are
            // removed.
            view.setNoteItems(notes.map { NoteOverViewNoteItem.fromNote(it) })
        }
    }

    fun userClickedAddNote() {
        // Passes a null id together with the active category. The edit path passes the note's own
        // id and type instead.
        navigator.startActivity(ComposeNoteActivity.newIntent(navigator.activity, null, category))
    }

    /**
     * The amount header shows or hides the list.
     */
    fun userClickedNoteAmount() {
        // Only flips visibility; the loaded notes and the filter stay as they are.
        notesListHidden = !notesListHidden
        if (notesListHidden) view.hideNotesList() else view.showNotesList()
    }

    private var notesListHidden = false

    fun userClickedEditNote(item: NoteOverViewNoteItem) {
        navigator.startActivity(ComposeNoteActivity.newIntent(navigator.activity, item.id, item.type))
    }

    /**
     * The note is kept as deleted and dirty, so the next sync removes it on the server too.
     */
    fun userClickedDeleteNote(item: NoteOverViewNoteItem) {
        val note = item.note
        // Every field is copied unchanged except the last three arguments, which take the current
        // time and two true flags. rowId and noteId stay the same, so the copy refers to the same
        // note.
        val deletedNote = MemberNote(
            note.rowId,
            note.noteId,
            note.localMemberId,
            note.memberId,
            note.clubId,
            note.timestamp,
            note.noteText,
            note.memberNoteType,
            note.fromUserAvatar,
            note.fromUserName,
            note.fromUserId,
            Timestamp.Factory.now(),
            true,
            true
        )
        subscriptions.executeInWith(noteDataMapper.insertNotes(listOf(deletedNote))) {
            // The sync worker is observed before reloading. The reload then leaves the note out,
            // because its deleted column is no longer 0.
            syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
            reloadNotes()
        }
    }

    companion object {
        /**
         * Public, so the same preference key can be used outside this presenter.
         */
        const val PREF_NOTES_TAB_TIP = "coach.tab_tip_coach_notes_enabled"
    }
}

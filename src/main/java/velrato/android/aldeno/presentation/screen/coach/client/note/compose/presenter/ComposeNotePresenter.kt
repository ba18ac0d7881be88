/*
 * Loads an existing note for editing and saves new or edited coach notes about the selected
 * client. attachView fills the view with the user's avatar and name and, when the view reports a
 * local note id, queries that row into note. saveNote then either builds a new MemberNote or
 * updates the loaded one, inserts it through the interactor's mapper, observes the client sync
 * worker and closes the view. attachView must run before saveNote because view is lateinit.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.compose.presenter

import velrato.android.common.data.db.SqlQueryBuilder

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.model.ComposeNoteSaveInteractor

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class ComposeNotePresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View
    /**
     * Set only by the load in attachView; non-null means saveNote edits this note instead of
     * creating one.
     */
    var note: MemberNote? = null

    @Inject
    lateinit var createInteractor: ComposeNoteSaveInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var noteRepository: MemberNoteRepository

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Collects the load and save subscriptions so the activity can cancel them together.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        val selectedTypePosition: Int
        val text2: String
        fun showUserImage(imageUrl: String)
        fun showNote(note: String)
        fun showUsername(username: String)
        fun focusMessage()
        fun getLocalNoteId(): Long?
        fun close()
    }

    fun attachView(view: View) {
        this.view = view
        this.view.showUserImage(userDetails.avatarUrl)
        this.view.showUsername(userDetails.fullName)
        val localNoteId = this.view.getLocalNoteId()
        if (localNoteId != null) {
            // Selects the member_note row whose _id equals the local id; FIRST_MEMBER_NOTE takes
            // the first result.
            val builder = SqlQueryBuilder().selectAll()
            builder.from("member_note")
            builder.where("_id")
            builder.equalTo(localNoteId)
            subscriptions.add(
                noteRepository
                    .queryNotes(builder.build())
                    .map(ActivityQueryMapper.FIRST_MEMBER_NOTE)
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { memberNote ->
                        note = memberNote
                        this.view.showNote(memberNote.noteText)
                    }
            )
        }
    }

    fun saveNote() {
        // Positions map back to enum constants because the activity fills the spinner from
        // MemberNoteType.values() in the same order, so position 2 picks the third constant.
        val type = MemberNoteType.values()[view.selectedTypePosition]
        val text = view.text2
        val clubId = VelratoAppBase.prefs.getPrimaryClubId()
        val memberNote = MemberNote(
            null,
            null,
            createInteractor.coachClientRepository.getSelectedLocalMemberId(),
            createInteractor.coachClientRepository.getSelectedMemberId(),
            clubId,
            Timestamp.Factory.now(),
            text,
            type.technicalValue,
            createInteractor.userDetails.avatarUrl,
            createInteractor.userDetails.fullName,
            createInteractor.userDetails.profileUserId.toLong(),
            Timestamp.Factory.now(),
            false,
            true
        )
        var single = createInteractor.dataMapper.insertNotes(listOf(memberNote)).subscribeIoObserveMainSingle()
        // When a note was loaded, its text, type, dirty flag and modification time are updated,
        // and its insert Single replaces the new-note one as the Single that gets subscribed.
        note?.let {
            // We're editing a note
            it.noteText = text
            it.memberNoteType = type.technicalValue
            it.dirty = true
            it.modifiedAt = Timestamp.Factory.now()
            single = createInteractor.dataMapper.insertNotes(listOf(it)).subscribeIoObserveMainSingle()
        }
        subscriptions.add(
            single
                .subscribeLogged {
                    // The success callback observes the selected-client sync worker and then
                    // closes the screen, once the insert has finished.
                    syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                    view.close()
                }
        )
    }
}

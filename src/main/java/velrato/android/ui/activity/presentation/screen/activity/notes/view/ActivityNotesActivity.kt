/*
 * Hosts the notes screen. onCreate builds the layout, injects the presenter, wires the personal
 * card's edits and the Done button to it, then hands the intent extras to onViewCreated. The
 * presenter calls back showWorkoutNote and showPersonalNote, which both go through showNote to set
 * the card's visibility and bind it. Done ends in finishWithResult, which returns the info to the
 * caller.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNotesPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The notes of one activity (opened by NavigatorActivityUI.openActivityNotes): the workout note
 * to read and the personal note to write. Done returns the activity info to the caller.
 */
class ActivityNotesActivity : BaseActivity(), ActivityNotesPresenter.View {

    @Inject
    lateinit var presenter: ActivityNotesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_notes)
        // Injection has to come before the two listeners below, since both call the injected
        // presenter.
        InjectorActivityUI.getInjector(this).inject(this)
        findViewById<ActivityNoteCard>(R.id.personal_note_card).onNoteChanged = { presenter.onPersonalNoteChanged(it) }
        findViewById<Button>(R.id.done_button).setOnClickListener { presenter.onDoneClicked() }
        // Missing extras give a null activity info and false for each flag, so both cards stay
        // visible and auto-save stays off unless the caller asks.
        presenter.onViewCreated(
            this,
            intent.getSerializableExtra(EXTRA_ACTIVITY_INFO) as ActivityInfo?,
            intent.getBooleanExtra(EXTRA_WORKOUT_NOTE_HIDE_WHEN_EMPTY, false),
            intent.getBooleanExtra(EXTRA_PERSONAL_NOTE_HIDE_WHEN_EMPTY, false),
            intent.getBooleanExtra(EXTRA_AUTO_SAVE_ENABLED, false)
        )
    }

    override fun showWorkoutNote(note: String?, hideWhenEmpty: Boolean) {
        showNote(R.id.workout_note_card, getString(R.string.activity_notes_workout_note), note, hideWhenEmpty, false)
    }

    override fun showPersonalNote(note: String?, hideWhenEmpty: Boolean) {
        showNote(R.id.personal_note_card, getString(R.string.activity_notes_personal_note), note, hideWhenEmpty, true)
    }

    private fun showNote(cardId: Int, title: String, note: String?, hideWhenEmpty: Boolean, editable: Boolean) {
        val card = findViewById<ActivityNoteCard>(cardId)
        // A card is hidden only when its flag is set and the note is null or empty. For example, a
        // flag of true with note "" gives GONE, while a flag of false with a null note gives a
        // visible, empty card.
        card.visibility = if (hideWhenEmpty && note.isNullOrEmpty()) View.GONE else View.VISIBLE
        card.bind(title, note, editable)
    }

    override fun finishWithResult(activityInfo: ActivityInfo?) {
        // The screen's own start intent is reused as the result, with the activity info extra
        // replaced by the edited one, so the caller reads it under the same key.
        setResult(Activity.RESULT_OK, intent.putExtra(EXTRA_ACTIVITY_INFO, activityInfo))
        finish()
    }

    companion object {
        const val EXTRA_ACTIVITY_INFO = "extra_activity_info"
        const val EXTRA_WORKOUT_NOTE_HIDE_WHEN_EMPTY = "extra_workout_note_hide_when_empty"
        const val EXTRA_PERSONAL_NOTE_HIDE_WHEN_EMPTY = "extra_personal_note_hide_when_empty"
        const val EXTRA_AUTO_SAVE_ENABLED = "extra_auto_save_enabled"
    }
}

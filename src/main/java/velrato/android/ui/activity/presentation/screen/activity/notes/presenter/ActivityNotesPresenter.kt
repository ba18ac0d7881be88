/*
 * Keeps one activity's notes between the notes screen and storage. onViewCreated stores the view,
 * the activity info and the auto-save flag, then pushes both notes to the view. Each personal-note
 * edit writes into that same ActivityInfo object, and onDoneClicked hands the object back.
 * onViewCreated must run before the other two methods, since they use the stored view and info.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.presentation.base.Presenter

/**
 * Shows the coach's (workout) note and the member's personal note of one activity. The personal
 * note is written into the activity; with auto-save on it is stored at once, otherwise the caller
 * gets the activity info back as the result and stores it.
 */
class ActivityNotesPresenter : Presenter() {

    interface View {
        fun showWorkoutNote(note: String?, hideWhenEmpty: Boolean)

        fun showPersonalNote(note: String?, hideWhenEmpty: Boolean)

        fun finishWithResult(activityInfo: ActivityInfo?)
    }

    lateinit var activityInfoInteractor: ActivityInfoInteractor

    private lateinit var view: View
    private var activityInfo: ActivityInfo? = null
    private var autoSaveEnabled = false

    fun onViewCreated(
        view: View,
        activityInfo: ActivityInfo?,
        workoutNoteHideWhenEmpty: Boolean,
        personalNoteHideWhenEmpty: Boolean,
        autoSaveEnabled: Boolean
    ) {
        this.view = view
        this.activityInfo = activityInfo
        this.autoSaveEnabled = autoSaveEnabled
        view.showWorkoutNote(activityInfo?.activity?.coachNote, workoutNoteHideWhenEmpty)
        view.showPersonalNote(activityInfo?.activity?.personalNote, personalNoteHideWhenEmpty)
    }

    fun onPersonalNoteChanged(note: String) {
        // With no info or no activity given, edits are dropped, and Done returns the null or
        // unchanged info.
        val info = activityInfo ?: return
        val activity = info.activity ?: return
        // An empty note is kept as null, as the mapper stores it.
        activity.personalNote = note.ifEmpty { null }
        if (autoSaveEnabled) {
            // The save's result and its error are both ignored, so the screen goes on whether or
            // not storing worked.
            activityInfoInteractor.saveActivity(info).subscribe({}, {})
        }
    }

    fun onDoneClicked() {
        view.finishWithResult(activityInfo)
    }
}

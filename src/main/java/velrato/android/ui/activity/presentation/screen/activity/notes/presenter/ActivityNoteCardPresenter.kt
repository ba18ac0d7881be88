/*
 * Debounces note edits. Each change cancels the waiting job and starts a new one on mLifecycle's
 * coroutine scope.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import velrato.android.common.presentation.base.Presenter

/**
 * Passes the typed note on once typing has paused, so a save does not run on every key.
 */
class ActivityNoteCardPresenter : Presenter() {

    lateinit var mLifecycle: Lifecycle

    private var pendingChange: Job? = null

    fun onNoteTextChanged(text: String, onNoteChanged: (String) -> Unit) {
        // Example: "a", "ab" and "abc" typed within 500 ms deliver only "abc", 500 ms after the
        // last key.
        pendingChange?.cancel()
        pendingChange = mLifecycle.coroutineScope.launch {
            delay(NOTE_CHANGE_DELAY_MS)
            onNoteChanged(text)
        }
    }

    companion object {
        const val NOTE_CHANGE_DELAY_MS = 500L
    }
}

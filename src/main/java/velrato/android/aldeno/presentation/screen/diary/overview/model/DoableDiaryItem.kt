/*
 * Marks a diary item that reports whether it is done.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

/**
 * A diary item that can be completed; the diary shows its done state.
 */
interface DoableDiaryItem {
    val isDone: Boolean
}

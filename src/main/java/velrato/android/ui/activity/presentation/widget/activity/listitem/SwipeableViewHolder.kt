/*
 * Two yes-or-no queries a list row answers: whether it can be swiped, and isPastDefaultActivity.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

/**
 * Implemented by rows of the training details list that may be swiped to start selecting.
 */
interface SwipeableViewHolder {
    fun isSwipeable(): Boolean

    fun isPastDefaultActivity(): Boolean
}

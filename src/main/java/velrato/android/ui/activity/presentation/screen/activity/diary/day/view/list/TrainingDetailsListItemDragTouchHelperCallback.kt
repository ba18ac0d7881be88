package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback

/**
 * Reorders the training details rows; a drag starts from the row's drag handle only (the base
 * class turns long-press dragging off for this type).
 */
class TrainingDetailsListItemDragTouchHelperCallback(
    listener: MovableItemTouchHelperCallback.Listener
) : MovableItemTouchHelperCallback(listener)

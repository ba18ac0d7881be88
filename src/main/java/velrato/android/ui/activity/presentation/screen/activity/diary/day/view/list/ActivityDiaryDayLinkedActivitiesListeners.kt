/*
 * Bundles the listeners used by rows that show a group of linked activities. The constructor
 * accepts listener types with use-site variance so callers can pass listeners declared for wider
 * item types. The properties then expose them with fixed InnerItem and Item type arguments, so a
 * delegate adapter can call them with its concrete inner and group items.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

class ActivityDiaryDayLinkedActivitiesListeners<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
        checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<out InnerItem, in Item>,
        val dragListener: ActivityActionModeViewHolder.OnDragListener?,
        innerOnItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<InnerItem, Item>,
        innerOnItemLongClickedListener: ActivityDiaryDayLinkedActivitiesListeners.OnLongClickedListener<out InnerItem, in Item>,
        innerItemOnThumbnailClickedListener: ActivityDiaryDayLinkedActivitiesListeners.OnThumbnailClickedListener<out InnerItem, in Item>
) {

    /**
     * With erased generics this cast only changes the static type arguments, so it does not check
     * the listener's real item types.
     */
    val checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<InnerItem, Item> = checkBoxChangedListener as CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<InnerItem, Item>
    /**
     * No cast is needed here because the constructor parameter already has these exact type
     * arguments.
     */
    val itemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<InnerItem, Item> = innerOnItemClickedListener
    val longClickedListener: ActivityDiaryDayLinkedActivitiesListeners.OnLongClickedListener<InnerItem, Item> = innerOnItemLongClickedListener as ActivityDiaryDayLinkedActivitiesListeners.OnLongClickedListener<InnerItem, Item>
    val thumbnailClickedListener: ActivityDiaryDayLinkedActivitiesListeners.OnThumbnailClickedListener<InnerItem, Item> = innerItemOnThumbnailClickedListener as ActivityDiaryDayLinkedActivitiesListeners.OnThumbnailClickedListener<InnerItem, Item>

    /**
     * Item is contravariant, so a listener written for a more general group type can stand in for
     * a narrower one.
     */
    interface OnThumbnailClickedListener<InnerItem : LinkableActivityListItem, in Item : LinkedActivitiesListItem<out InnerItem>> {

        // The group item is passed together with a flag chosen by the caller.
        fun onThumbnailClicked(clickedItem: Item, showSelectionModeUpAction: Boolean)
    }

    interface OnLongClickedListener<InnerItem : LinkableActivityListItem, in Item : LinkedActivitiesListItem<out InnerItem>> {

        /**
         * Receives the whole group item that was long pressed, not one of its inner activities.
         */
        fun onLongClicked(longClickedItem: Item)
    }
}

/*
 * Lets a list adapter expose its rows as a mutable list of activity list items.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

/**
 * An adapter whose rows are activity list items.
 */
interface IActivityListItemAdapter<Item : ActivityListItem> {
    var items: MutableList<Item>
}

/*
 * Keeps the user rows in a mutable list that the activity may replace or clear, and binds each row
 * to a UserListItemViewHolder inflated from the user list item layout.
 */
package velrato.android.aldeno.presentation.screen.userlist.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.pro.teamwave.R

class UserListItemAdapter : RecyclerView.Adapter<UserListItemViewHolder>() {

    /**
     * The list is public and can be replaced. Whoever assigns or clears it must notify the
     * adapter, because the adapter does not watch the list.
     */
    var items: MutableList<UserListItem> = ArrayList()

    fun appendItems(newItems: List<UserListItem>) {
        // The start is read before adding, so the notified range covers exactly the new rows. For
        // example, 30 rows plus 30 new ones notifies an insert at 30 with count 30. An empty list
        // notifies a count of zero.
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListItemViewHolder =
        UserListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_list, parent, false))

    override fun onBindViewHolder(holder: UserListItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}

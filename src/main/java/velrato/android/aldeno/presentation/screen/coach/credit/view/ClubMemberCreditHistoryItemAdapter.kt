/*
 * Binds a list of credit history entries into rows that show the amount changed, a line with the
 * balance and date, the editor's name and the note. The caller assigns `items`, and
 * onCreateViewHolder builds every row as a ClubMemberCreditHistoryItemViewHolder, which
 * onBindViewHolder relies on when it casts the holder and asks it to format dates.
 */
package velrato.android.aldeno.presentation.screen.coach.credit.view

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_credit_history_item.view.*

class ClubMemberCreditHistoryItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Assigning a new list does not redraw the rows by itself, so the caller must notify the
    // adapter afterwards.
    var items : List<ClubMemberCreditHistoryItem> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        val viewHolder = viewHolder as ClubMemberCreditHistoryItemViewHolder
        val item = items[index]
        // Unlimited entries show ∞ in the primary text colour and only the date, with no balance.
        if (item.isUnlimited) {
            viewHolder.itemView.change.text = "∞"
            viewHolder.itemView.change.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.fg_text_primary))
            viewHolder.itemView.update_text.text = viewHolder.formatDate(item)
        } else {
            // A change of 3 gives "+3" in the increase colour, while 0 or -2 give "0" or "-2" in
            // the decrease colour, because toString already adds the minus sign.
            val (colorRes, changeText) = when {
                item.change > 0 -> Pair(R.color.credit_modification_increase, "+" + item.change)
                else -> Pair(R.color.credit_modification_decrease, item.change.toString())
            }
            viewHolder.itemView.change.text = changeText
            viewHolder.itemView.change.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, colorRes))
            // newAmount picks the plural form and also fills the first placeholder, and the
            // formatted date fills the second.
            viewHolder.itemView.update_text.text = viewHolder.itemView.resources.getQuantityString(R.plurals.club_member_credit_remaining_on, item.newAmount, item.newAmount, viewHolder.formatDate(item))
        }
        viewHolder.itemView.name.text = item.editorName
        viewHolder.itemView.note.text = item.note
    }

    // The second parameter is the view type, which is ignored because there is a single row
    // layout.
    override fun onCreateViewHolder(parent: ViewGroup, index: Int): RecyclerView.ViewHolder {
        return ClubMemberCreditHistoryItemViewHolder(parent.inflateView(R.layout.view_holder_credit_history_item, false))
    }

}

/*
 * Binds each ClubMemberCredit to a list row showing its amount and service name. Each holder gets
 * the adapter's listener, and when that listener is non-null, tapping the row's root reports the
 * holder's current credit. items is replaced directly, so callers must notify the adapter after
 * assigning it.
 */
package velrato.android.aldeno.presentation.widget.card.productscard.view

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.pro.teamwave.R

class ClubMemberCreditItemAdapter(val listener: ClubMemberCreditItemAdapter.OnClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<ClubMemberCredit>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        val holder = holder as ClubMemberCreditItemAdapter.ViewHolder
        val credit = items[position]
        // The click handler reads holder.credit when the row is tapped, so a recycled row reports
        // whatever credit was bound last.
        holder.credit = credit
        holder.listener?.let { listener ->
            val root = holder.itemView.findViewById<RelativeLayout>(R.id.root)
            root.setOnClickListener {
                holder.credit?.let { listener.onCreditClick(it) }
            }
        }
        // Unlimited credits show an infinity sign whatever creditAmount holds; otherwise an amount
        // of 3 shows as "3x".
        if (credit.creditUnlimited) {
            holder.itemView.findViewById<TextView>(R.id.amount).text = "\u221E"
        } else {
            holder.itemView.findViewById<TextView>(R.id.amount).text = "${credit.creditAmount}x"
        }
        holder.itemView.findViewById<TextView>(R.id.name).text = credit.serviceName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_club_member_product_card_credit_item, false)
        return ViewHolder(view, listener)
    }

    interface OnClickListener {
        fun onCreditClick(credit: ClubMemberCredit)
    }

    inner class ViewHolder(view: View, val listener: ClubMemberCreditItemAdapter.OnClickListener?) :
        RecyclerView.ViewHolder(view) {
        var credit: ClubMemberCredit? = null
    }
}

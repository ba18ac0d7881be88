/*
 * Inflates the sub-header layout into a plain holder and binds the row by writing the item's title
 * into header_title. Both casts throw if any other holder or item type reaches this adapter.
 * ChallengeGridAdapter registers it under SUB_HEADER, so only those rows arrive here.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

class ChallengeSubHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_sub_header, false)
        return ChallengeSubHeaderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ChallengeSubHeaderItemViewHolder).apply {
            (item as ChallengeSubHeaderItem).also { challengeSubHeaderItem ->
                itemView.findViewById<TextView>(R.id.header_title).text = challengeSubHeaderItem.title

            }
        }
    }

}

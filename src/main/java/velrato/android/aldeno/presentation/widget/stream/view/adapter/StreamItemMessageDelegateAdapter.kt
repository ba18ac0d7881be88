/*
 * Shows a no-content message as a stream list row, using its own layout rather than the stream
 * item base layout and taking no size provider.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.aldeno.presentation.widget.stream.model.StreamItemMessage
import velrato.android.aldeno.pro.teamwave.R

class StreamItemMessageDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StreamItemMessageViewHolder(parent.inflateView(R.layout.view_holder_stream_item_message, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemMessageViewHolder).let {
            item as StreamItemMessage
            // The text is the string resource when textResId is set, else message, else an empty
            // string; with both null the view gets the icon and empty text.
            holder.itemView.findViewById<NoContentView>(R.id.no_content).setContent(
                    item.iconResId, item.textResId?.let { holder.itemView.context.getString(it) } ?: item.message ?: ""
            )
            // Visibility is set on every bind, so the view is shown whatever state the holder was
            // in.
            holder.itemView.findViewById<NoContentView>(R.id.no_content).setVisibility(View.VISIBLE)

        }
    }

    inner class StreamItemMessageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

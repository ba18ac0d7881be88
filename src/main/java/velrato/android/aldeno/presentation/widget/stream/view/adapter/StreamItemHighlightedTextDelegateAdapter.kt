/*
 * Binds stream items that show highlighted text. After the base binding it inflates the
 * highlighted text layout into the content area, sets its text from the item's social update and
 * applies the size from sizeProvider.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.aldeno.pro.teamwave.R

class StreamItemHighlightedTextDelegateAdapter(val sizeProvider: () -> Int) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StreamItemHighlightedTextViewHolder(parent.inflateView(R.layout.view_holder_stream_item_base, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemHighlightedTextViewHolder).bind(item as StreamItem)
    }

    inner class StreamItemHighlightedTextViewHolder(view: View) : StreamItemBaseViewHolder(view) {

        override fun bind(streamItem: StreamItem) {
            // Unlike the default and detail holders, this one keeps the content area's padding as
            // the base binding leaves it.
            super.bind(streamItem)

            // Add highlighted text view to content
            setContentView(View.inflate(itemView.context, R.layout.widget_highlighted_text_view, null))

            // Set text
            itemView.findViewById<TextView>(R.id.highlighted_text).text = getStreamItem().socialUpdate.text

            // applySize comes last, after the new content view is in place.
            applySize(sizeProvider.invoke())
        }
    }

}

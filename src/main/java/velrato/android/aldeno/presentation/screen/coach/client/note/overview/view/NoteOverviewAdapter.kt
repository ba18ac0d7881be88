/*
 * Shows NoteOverViewNoteItem rows in a RecyclerView through ListAdapter, which compares submitted
 * lists with NoteOverviewItemDiffCallback. Each ViewHolder injects its own image loader and date
 * formatter through Injector.obtain(itemView) when it is created. bind fills the author, text,
 * date, type label and avatar from one item. A tap on a row reports that row's item to
 * OnNoteOverviewItemClickedListener.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Lists the notes of the selected client, newest first as handed in; a tap on a row goes to the
 * listener.
 */
class NoteOverviewAdapter(private val listener: OnNoteOverviewItemClickedListener) :
    ListAdapter<NoteOverViewNoteItem, NoteOverviewAdapter.ViewHolder>(NoteOverviewItemDiffCallback()) {

    interface OnNoteOverviewItemClickedListener {
        fun onNoteItemClicked(item: NoteOverViewNoteItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_note_overview_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list the owner submitted last.
        val item = getItem(position)
        holder.bind(item)
        // The listener captures the item bound at this position, so a recycled view that gets
        // rebound reports its new item, not the old one.
        holder.itemView.setOnClickListener { listener.onNoteItemClicked(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var userDetails: UserDetails

        @Inject
        lateinit var dateFormatter: DateFormatter

        init {
            // Injection runs in init, once per holder, so imageLoader and dateFormatter are ready
            // before the first bind.
            Injector.obtain(itemView).injectNoteOverviewViewHolder(this)
        }

        fun bind(item: NoteOverViewNoteItem) {
            // Views are looked up with findViewById on every bind; the holder keeps no view
            // references.
            itemView.findViewById<TextView>(R.id.note_author).text = item.authorName
            itemView.findViewById<TextView>(R.id.note_text).text = item.text
            itemView.findViewById<TextView>(R.id.note_date).text =
                dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, item.timestamp)
            itemView.findViewById<TextView>(R.id.note_type).text =
                item.type?.let { itemView.context.getString(it.nameResId) } ?: ""
            item.authorAvatar?.let {
                // The thumbnail is requested in NOTE_THUMB_220_220 quality and centre-cropped into
                // the author picture.
                imageLoader.loadThumbnail(it, ImageQualityPath.NOTE_THUMB_220_220)
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.note_author_picture))
            }
        }
    }
}

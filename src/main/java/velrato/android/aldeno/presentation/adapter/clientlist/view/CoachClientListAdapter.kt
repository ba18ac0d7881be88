/*
 * Shows CoachClientListItem rows from its own items list, which grows through appendItems. Each
 * row binds a name, a pending label, a picture and a check box. Every ViewHolder injects its image
 * loader on creation and keeps the item it last bound, so its listeners report that item. The
 * checkable flag, fixed for the adapter's lifetime, decides whether a row toggles a check box or
 * reports a click.
 */
package velrato.android.aldeno.presentation.adapter.clientlist.view

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A coach's clients, page after page; with checkable set every row has a check box and a tap
 * toggles it, else a tap opens the client. The rows are read from items.
 */
class CoachClientListAdapter(private val checkable: Boolean, private val listener: ItemClickListener) :
    ListAdapter<CoachClientListItem, RecyclerView.ViewHolder>(CoachClientListItemDiffItemCallback()) {

    /**
     * onItemClick fires only when checkable is false; onItemChecked fires only when it is true,
     * after the item's selected flag has been updated.
     */
    interface ItemClickListener {
        fun onItemClick(item: CoachClientListItem)
        fun onItemChecked(item: CoachClientListItem)
    }

    var items: List<CoachClientListItem> = ArrayList()

    /**
     * Builds a new list instead of changing the old one, then announces only the added range: with
     * 10 items and 5 new ones, positions 10 to 14 are inserted.
     */
    fun appendItems(newItems: List<CoachClientListItem>) {
        val start = items.size
        items = items + newItems
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Both the count and onBindViewHolder read items, so rows come only from this list.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.view_holder_coach_client_list_item, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position])
    }

    /**
     * Inner class so that bind can read the adapter's checkable flag and listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var imageLoader: ImageLoader

        lateinit var item: CoachClientListItem

        /**
         * Injection happens in the constructor, before any bind, because bind uses imageLoader.
         */
        init {
            @Suppress("LeakingThis")
            Injector.viewComponent(view).injectCoachClientListViewHolder(this)
        }

        fun bind(item: CoachClientListItem) {
            // Kept in a field so the listeners, which are set on every bind, report the holder's
            // current item.
            this.item = item
            itemView.findViewById<TextView>(R.id.client_name).text = item.name
            itemView.findViewById<TextView>(R.id.client_pending).visibility =
                if (item.isPending) View.VISIBLE else View.GONE
            imageLoader
                .loadThumbnail(item.pictureUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
                .centerCrop()
                .into(itemView.findViewById<RoundedImageView>(R.id.client_picture))

            val checkBox = itemView.findViewById<CheckBox>(R.id.client_checkbox)
            checkBox.visibility = if (checkable) View.VISIBLE else View.GONE
            // The old listener is removed first; otherwise restoring a recycled row's check state
            // would fire it and report that row's previous item.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.selected
            if (checkable) {
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    this.item.selected = isChecked
                    listener.onItemChecked(this.item)
                }
                // A tap on the row flips the check box, which fires the listener above, so tapping
                // the row and tapping the box update selected the same way.
                itemView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
            } else {
                // Non-checkable rows report taps directly; their check box is hidden and was left
                // without a listener above.
                itemView.setOnClickListener { listener.onItemClick(this.item) }
            }
        }
    }
}

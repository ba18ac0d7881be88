/*
 * An injected adapter that draws ClubSwitcherItem rows from a list the activity replaces. Each
 * bind sets every view of the row, so a recycled row keeps nothing from its last item.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Rows of the club switchers: logo, name and today's opening hours; the active club is marked
 * with a check in the primary colour. A tap goes to the listener.
 */
class ClubSwitcherAdapter @Inject constructor() : RecyclerView.Adapter<ClubSwitcherAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClick(item: ClubSwitcherItem)
    }

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * Replaced wholesale; setting it does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    var items: List<ClubSwitcherItem> = emptyList()
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_club_switcher_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.openingHours.text = item.openingHours
        // Empty hours hide the view instead of leaving a blank line.
        holder.openingHours.visibility = if (item.openingHours.isEmpty()) View.GONE else View.VISIBLE
        // The club's gradient start colour fills the area behind the logo.
        holder.logo.setBackgroundColor(item.gradientStart)
        imageLoader.loadThumbnail(item.logo, ImageQualityPath.CLUB_IMAGE_300_120).centerInside().into(holder.logo)
        // INVISIBLE rather than GONE keeps the check's space, so rows line up whether or not they
        // are active.
        holder.selected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        holder.selected.setColorFilter(primaryColor.getColor())
        // listener is read at tap time, so one set after binding still applies; a null listener
        // ignores the tap.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, not on every bind.
         */
        val logo: ImageView = view.findViewById(R.id.club_switcher_logo)
        val name: TextView = view.findViewById(R.id.club_switcher_name)
        val openingHours: TextView = view.findViewById(R.id.club_switcher_opening_hours)
        val selected: ImageView = view.findViewById(R.id.club_switcher_selected)
    }
}

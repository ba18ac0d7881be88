/*
 * Binds one club to a recycled row and turns taps into bus events. The image loader and the bus
 * are field-injected when the holder is created, so they are ready before the first bind.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * One club of the club finder: logo, name, street and today's opening hours, on the club's
 * colour. A tap is posted on the bus, which opens the club.
 */
class PrideRelListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var prideRelBus: PrideRelBus

    init {
        @Suppress("LeakingThis")
        Injector.obtain(view).injectPrideRelListItemViewHolder(this)
    }

    fun bind(item: PrideRelListItem) {
        itemView.findViewById<TextView>(R.id.club_name).text = item.name
        itemView.findViewById<TextView>(R.id.club_street).text = item.streetName
        itemView.findViewById<TextView>(R.id.club_opening_hours_today).text =
            item.openingPeriodHandler.formatOpeningHoursForToday()
        // A colour of 0 leaves the colour view's background as it was.
        if (item.color != 0) {
            itemView.findViewById<View>(R.id.club_color).setBackgroundColor(item.color)
        }
        // Prefers logo and falls back to printLogo; with neither, the image view is left
        // unchanged.
        val logo = item.logo ?: item.printLogo
        if (logo != null) {
            imageLoader.load(logo).into(itemView.findViewById<ImageView>(R.id.club_logo))
        }
        // A new listener is set on every bind, so a recycled row reports the item bound last.
        itemView.setOnClickListener { PrideRelBus.listItemClickedSubject.onNext(PrideRelListItemClicked(item)) }
    }
}

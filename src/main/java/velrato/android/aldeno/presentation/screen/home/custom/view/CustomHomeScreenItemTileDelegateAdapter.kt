/*
 * Binds one tile of the custom home screen grid and passes on taps. onBindViewHolder sets the
 * border lines, the aspect ratio from a stored shape preference, the background color, the icon or
 * picture, the label with its alignment and backing, and a debounced click handler. The ViewHolder
 * gets its image loader from the injector and keeps the bound item. The click handler reads that
 * item when tapped and passes it to the Listener given to the constructor.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.parseColorOrDefault
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_custom_home_screen_tile.view.*
import javax.inject.Inject

class CustomHomeScreenItemTileDelegateAdapter(
    private val listener: Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_custom_home_screen_tile, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).tileItem = item as CustomHomeScreenTileItem

        // The bottom border follows the item's visible flag and the right border follows its
        // enabled flag. GONE removes a line from the layout instead of only hiding it.
        val borderBottomVisibility = if (holder.tileItem.visible) View.VISIBLE else View.GONE
        val borderRightVisibility = if (holder.tileItem.enabled) View.VISIBLE else View.GONE
        holder.itemView.border_line_bottom.visibility = borderBottomVisibility
        holder.itemView.border_line_right.visibility = borderRightVisibility
        holder.itemView.border_line_bottom.setBackgroundColor(holder.tileItem.getBorderColor())
        holder.itemView.border_line_right.setBackgroundColor(holder.tileItem.getBorderColor())

        val layoutParams = holder.itemView.tile_size.layoutParams as ConstraintLayout.LayoutParams
        // Only the stored value "rectangle" gives a 4:3 tile. "square", which is the default when
        // nothing is stored, and any other value give 1:1.
        val itemShape = VelratoAppBase.prefs.getString("primary_club.homescreen_items_shape", "square")
        layoutParams.dimensionRatio = if (itemShape == "rectangle") "4:3" else "1:1"
        // Assigning the params back makes the view apply the changed ratio.
        holder.itemView.tile_size.layoutParams = layoutParams

        // A background color string that cannot be parsed leaves the tile transparent.
        val backgroundColor = holder.tileItem.tileBackgroundColor.parseColorOrDefault(Color.TRANSPARENT)
        holder.itemView.tile_background.setBackgroundColor(backgroundColor)

        // Built-in tiles show their drawable; club tiles load their picture URL.
        if (holder.tileItem.icon > 0) {
            holder.itemView.tile_icon.setImageResource(holder.tileItem.icon)

        } else {
            holder.imageLoader.load(holder.tileItem.pictureSrc)
                .centerCrop()
                .into(holder.itemView.tile_icon)
        }

        // fromHtml resolves markup and entities, and toString drops the styling, so "<b>Fish &amp;
        // Chips</b>" shows as plain "Fish & Chips".
        holder.itemView.tile_label.text = Html.fromHtml(holder.tileItem.title).toString()
        // LEFT and RIGHT pin the text to one side and center it vertically; CENTER centers it both
        // ways.
        when (holder.tileItem.textAlignment) {
            CustomHomeScreenTileItem.TextAlignment.LEFT -> holder.itemView.tile_label.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            CustomHomeScreenTileItem.TextAlignment.RIGHT -> holder.itemView.tile_label.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            CustomHomeScreenTileItem.TextAlignment.CENTER -> holder.itemView.tile_label.gravity = Gravity.CENTER
        }

        // With the club's text shadow setting the label gets a background behind its text.
        val labelBackground = if (holder.tileItem.showTextShadow) R.color.text_image_background else android.R.color.transparent
        holder.itemView.tile_label.setBackgroundResource(labelBackground)

        // The lambda reads holder.tileItem at tap time, so after the holder is rebound it reports
        // the newest item.
        holder.itemView.touch_view.setOnDebouncedClickListener {
            listener.onTileClicked(holder.tileItem)
        }
        // Setting this after the listener matters, since setting a click listener makes a view
        // clickable; tiles with an empty link stay non-clickable.
        holder.itemView.touch_view.isClickable = holder.tileItem.link.isNotEmpty()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject lateinit var imageLoader: ImageLoader

        internal lateinit var tileItem: CustomHomeScreenTileItem

        init {
            Injector.getInjector(view).injectCustomHomeScreenItemTileViewHolder(this)
        }
    }

    /**
     * Receives the bound tile item when a clickable tile is tapped.
     */
    interface Listener {
        fun onTileClicked(item: CustomHomeScreenTileItem)
    }
}

/*
 * Binds the header row of the custom home screen: a background picked by the item's type, an
 * optional club logo and a border line. The ViewHolder gets an image loader and the primary color
 * from the injector when it is created. onBindViewHolder then reads the bound
 * CustomHomeScreenHeaderItem to decide which views show and what they draw.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.parseColorOrDefault
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_custom_home_screen_header.view.*
import javax.inject.Inject

class CustomHomeScreenItemHeaderDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_custom_home_screen_header, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).headerItem = item as CustomHomeScreenHeaderItem

        // COLOR and IMAGE each show one background view and hide the other; NONE hides both.
        when (holder.headerItem.type) {
            CustomHomeScreenHeaderItem.BackgroundType.COLOR -> {
                holder.itemView.header_background_color.makeVisible()
                holder.itemView.header_background_image.makeInvisible()

                val primaryColor = holder.primaryColor.getColor()
                val drawable = ColorDrawable(primaryColor)
                holder.itemView.header_background_color.background = drawable
            }
            CustomHomeScreenHeaderItem.BackgroundType.IMAGE -> {
                holder.itemView.header_background_image.makeVisible()
                holder.itemView.header_background_color.makeInvisible()

                // The transparent drawable is used as the error image, so a failed background load
                // draws nothing.
                val drawable = ColorDrawable(Color.TRANSPARENT)
                val builder = holder.imageLoader.load(holder.headerItem.backgroundValue)
                builder.centerCrop()
                builder.error(drawable)
                builder.into(holder.itemView.header_background_image)
            }
            CustomHomeScreenHeaderItem.BackgroundType.NONE -> {
                holder.itemView.header_background_image.makeInvisible()
                holder.itemView.header_background_color.makeInvisible()
            }
        }

        if (holder.headerItem.logoUrl.isNotEmpty()) {
            holder.imageLoader.load(holder.headerItem.logoUrl)
                .centerInside()
                .into(holder.itemView.club_logo)
        }

        // When the custom home screen is enabled, the color comes from prefs with a "#" added, so
        // a stored "1A2B3C" becomes "#1A2B3C". A string that cannot be parsed gives transparent.
        // Otherwise the line is white.
        holder.itemView.border_line.setBackgroundColor(
            if (holder.headerItem.clubFeatures.isCustomHomeScreenEnabled)
                "#${VelratoAppBase.prefs.getString("primary_club.homescreen_tile_border_color", "")}".parseColorOrDefault(Color.TRANSPARENT)
            else
                Color.WHITE
        )
    }

    /**
     * Holds the injected helpers and the last bound item, which onBindViewHolder reads back
     * through the holder.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject lateinit var imageLoader: ImageLoader
        @Inject lateinit var primaryColor: PrimaryColor

        internal lateinit var headerItem: CustomHomeScreenHeaderItem

        init {
            // Injection runs once per holder, so imageLoader and primaryColor are set before any
            // bind uses them.
            Injector.getInjector(view).injectCustomHomeScreenItemHeaderViewHolder(this)
        }
    }
}

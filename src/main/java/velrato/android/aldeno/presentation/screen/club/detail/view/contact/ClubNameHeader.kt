/*
 * Shows a club header and sets the club icon from the item's icon resource. The layout is inflated
 * and dependencies are injected in init, so the views can be found as soon as setData is called. A
 * null iconResId leaves the icon as the layout defines it.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A view for the header of the contact card.
 */
class ClubNameHeader(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    @Inject lateinit var imageLoader: ImageLoader

    init {
        LayoutInflater.from(context).inflate(R.layout.view_holder_club_name_item, this, true)
        Injector.obtain(this).inject(this)
    }

    fun setData(item: ClubContactItem) {
        // Runs once the icon background has been laid out
        findViewById<RelativeLayout>(R.id.club_icon_background).post {
            // Each setData call posts its own update, so when several are queued the last one
            // posted decides the icon.
            item.iconResId?.let { iconResId -> findViewById<ImageView>(R.id.club_icon).setImageResource(iconResId) }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

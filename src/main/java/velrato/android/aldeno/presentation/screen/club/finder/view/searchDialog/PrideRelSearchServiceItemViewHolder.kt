/*
 * Holds one service row's icon and checkbox, and gets its image loader and bus by injection
 * through its view. It also defines the event type that the adapter publishes when a row's
 * checkbox changes.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus
import javax.inject.Inject

class PrideRelSearchServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var prideRelBus: PrideRelBus

    var icon: ImageView? = null
    var checkBox: CheckBox? = null

    init {
        // Injection happens before the views are looked up, so imageLoader is ready once the
        // adapter receives the holder.
        Injector.obtain(view).injectPrideRelSearchServiceItemViewHolder(this)
        // Both ids come from library R classes rather than the app's own, so the row layout must
        // declare exactly these ids or the fields stay null.
        this.icon = view.findViewById<ImageView>(R.id.icon)
        this.checkBox = view.findViewById<CheckBox>(androidx.appcompat.R.id.checkbox)
    }

    /**
     * As an inner class, each event must be created through a holder and keeps a reference to it.
     */
    inner class ServiceCheckChanged(val position: Int, val checked: Boolean)

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

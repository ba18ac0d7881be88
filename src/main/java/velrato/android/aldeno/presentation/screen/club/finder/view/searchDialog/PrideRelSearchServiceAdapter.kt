/*
 * Shows the search dialog's club services as rows, each with a remotely loaded icon and a
 * checkbox. Rows are inflated from one layout and bound as PrideRelSearchServiceItemViewHolder. A
 * checkbox toggle is not written back into its item. Instead the toggle is published on
 * PrideRelBus with the row's position, and subscribers to that subject handle the selection.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus
import velrato.android.aldeno.pro.teamwave.R

class PrideRelSearchServiceAdapter(var services: List<PrideRelSearchServiceItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holderGeneric: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder below creates only this holder type.
        val holder = holderGeneric as PrideRelSearchServiceItemViewHolder
        val item = services[position]
        holder.imageLoader.load(item.iconUrl).intoTarget(object : Target {
            // Load failed: hide the icon
            override fun onBitmapFailed(errorDrawable: Drawable?) {
                // The icon stays gone until a later load on this holder succeeds, since
                // onBitmapLoaded does not reset visibility.
                holder.icon!!.visibility = View.GONE
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                holder.icon!!.setImageBitmap(bitmap)
                holder.icon!!.setBackgroundResource(android.R.color.black)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

            }
        })

        holder.checkBox!!.text = item.text
        // The old listener is cleared first so that restoring item.checked on a recycled row does
        // not publish a change for the previous binding.
        holder.checkBox!!.setOnCheckedChangeListener(null)
        holder.checkBox!!.isChecked = item.checked
        // adapterPosition is read when the box is toggled, not when it is bound, so the event
        // carries the row's current position.
        holder.checkBox!!.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            PrideRelBus.serviceCheckChangedSubject.onNext(holder.ServiceCheckChanged(holder.adapterPosition, isChecked))
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.view_holder_club_service_item, parent, false)
        return PrideRelSearchServiceItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        return services.size
    }
}

/*
 * Binds one activity row. bind stores the item, fills the icon and the four texts through
 * showText, and sets the row click to the given listener. The check box is shown only when a check
 * box listener was passed in, and it is wired to report the bound item.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A plain activity row: icon, name, subtitle, description and footer, and a check box shown only
 * when a check box listener is set. Empty texts are hidden.
 */
open class ActivityListItemViewHolder(
    view: View,
    val listener: ActivityListItemViewHolderBuilder.OnItemClickedListener?,
    val checkBoxChangedListener: ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener?
) : RecyclerView.ViewHolder(view), ActivityListItemViewHolderBuilder.IActivityListItemViewHolder {

    /** Set when the holder goes through ActivityUIViewComponent.inject. */
    @Inject
    lateinit var imageLoader: ImageLoader

    var item: ActivityListItem? = null

    override fun bind(item: ActivityListItem) {
        this.item = item
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.iconResId)
        showText(R.id.name, item.name)
        showText(R.id.subtitle, item.subtitle)
        showText(R.id.description, item.description)
        showText(R.id.footer, item.footer)
        // A null listener clears the click listener, so a recycled row does not keep an earlier
        // row's action.
        itemView.setOnClickListener(
            if (listener == null) null else View.OnClickListener { listener.onItemClicked(item) }
        )

        val checkBox = itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox)
        // The listener is taken off before the state is set, so binding does not report a change.
        checkBox.setOnCheckedChangeListener(null)
        if (checkBoxChangedListener == null) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            // The box starts from the item's own selection state each time the holder is bound.
            checkBox.isChecked = item.isSelected()
            // The lambda captures the item being bound, so a change reports the row shown now.
            checkBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                checkBoxChangedListener.onCheckBoxChanged(item, isChecked)
            }
        }
    }

    private fun showText(id: Int, text: String?) {
        val view = itemView.findViewById<TextView>(id)
        view.text = text
        // Null and empty text both hide the view; for example, a subtitle of "" is GONE, while " "
        // stays visible.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Builds and binds the square "more" cell of the group grid: a search icon, a fixed title, a
 * dashed outline in the accent colour, and a tap that opens the group list. The cell is sized like
 * the group cells, at 0.425 of the parent width. The holder receives Navigator and AccentColor by
 * injection when constructed, and bindViewHolder reads them. bindViewHolder never reads its item
 * argument, so every bound "more" cell looks the same.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class GroupCardMoreItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val moreItemView = parent.inflateView(R.layout.view_holder_action_explore_item)
        // This is the same factor as the group cells, so both kinds line up in the grid. For
        // example, an 800 px wide parent gives 340 x 340 px cells.
        val gridParentItemSize = (parent.measuredWidth * 0.425f).toInt()
        with(moreItemView.layoutParams) {
            width = gridParentItemSize
            height = gridParentItemSize
        }
        return GroupCardMoreItemViewHolder(moreItemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as GroupCardMoreItemViewHolder) {
            // The 1:1 ratio keeps the inner card square. The cast requires the card's parent to be
            // a ConstraintLayout and throws otherwise.
            with(holder.itemView.findViewById<CardView>(R.id.card)) {
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"
            }

            holder.itemView.findViewById<BrandAwareImageView>(R.id.card_icon).setImageResource(R.drawable.ic_search_24dp)
            holder.itemView.findViewById<BrandAwareTextView>(R.id.card_text).text = holder.itemView.resources.getString(R.string.group_card_item_more_title)

            // A new drawable is built on each bind, so the stroke and radius always reflect the
            // current resources and accent colour.
            val background = GradientDrawable()
            with(holder.itemView.resources) {
                val strokeWidth = getDimension(R.dimen.empty_state_stroke_width).toInt()
                // Passing a dash width and gap makes the stroke dashed. The stroke width is cut to
                // whole pixels, while the dash values stay as floats.
                background.setStroke(
                    strokeWidth, accentColor.color,
                    getDimension(R.dimen.empty_state_dash_width), getDimension(R.dimen.empty_state_dash_gap)
                )
                background.cornerRadius = getDimension(R.dimen.items_corner_radius).toFloat()
            }

            // The outline goes on the separate stroke view, not on the card.
            holder.itemView.findViewById<View>(R.id.stroke_view).background = background

            holder.itemView.setOnClickListener {
                navigator.navigateToGroups()
            }
        }
    }

    /**
     * The injection in init runs on construction, so navigator and accentColor are set before any
     * bind reads them.
     */
    inner class GroupCardMoreItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        internal lateinit var navigator: Navigator

        @Inject
        internal lateinit var accentColor: AccentColor


        init {
            Injector.viewComponent(view).inject(this)
        }
    }
}

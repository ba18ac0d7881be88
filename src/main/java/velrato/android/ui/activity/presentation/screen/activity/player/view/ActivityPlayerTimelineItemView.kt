/*
 * Horizontal container for the image items of one activity group. Its outline background shows
 * whether the group is highlighted. When highlighted, it marks the child at the given index as
 * current and every other image child as inactive. When not highlighted, it makes all image
 * children inactive.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import velrato.android.aldeno.pro.teamwave.R

class ActivityPlayerTimelineItemView(context: Context, private val itemListener: ActivityPlayerTimelineView.ItemListener) :
    LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        // Wrap-content size with a keyline1 end margin, so neighbouring groups are spaced apart.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = resources.getDimensionPixelSize(R.dimen.keyline1)
        }
    }

    private fun setChildSelected(currentActivityPositionInSet: Int) {
        // index counts every child, not only image children, so the position must count any other
        // children too. An index with no matching child leaves every image inactive.
        this.children.forEachIndexed { index, child ->
            if (child is ActivityPlayerTimelineItemImage) {
                if (index == currentActivityPositionInSet) {
                    child.setCurrentStyle()
                } else {
                    child.setInactiveStyle()
                }
            }

        }
    }

    fun setHighlighted(isHighlighted: Boolean, currentActivityPositionInSet: Int) {
        if (isHighlighted) {
            background = context.getDrawable(R.drawable.player_timeline_item_outline_highlighted)
            setChildSelected(currentActivityPositionInSet)
        } else {
            background =
                context.getDrawable(R.drawable.player_timeline_item_outline)

            this.children.forEach { child ->
                if (child is ActivityPlayerTimelineItemImage) {
                    child.setInactiveStyle()
                }
            }
        }
    }

}

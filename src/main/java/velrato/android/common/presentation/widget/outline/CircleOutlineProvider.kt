package velrato.android.common.presentation.widget.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives a view a circular outline over its whole bounds, so clipToOutline draws it round.
 */
class CircleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}

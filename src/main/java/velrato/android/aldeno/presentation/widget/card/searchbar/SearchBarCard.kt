/*
 * Frame layout that inflates the search bar card layout into itself and exposes setting the hint
 * text and toggling its own visibility.
 */
package velrato.android.aldeno.presentation.widget.card.searchbar

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.aldeno.pro.teamwave.R

class SearchBarCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        // Passing true attaches the inflated layout directly to this frame, so search_hint can be
        // found from this view later.
        UIExtensionsUtils.inflateView(this, R.layout.widget_search_bar_card, true)
    }

    fun setHint(text: String) {
        val searchHint = findViewById<TextView>(R.id.search_hint)
        // Sets the placeholder hint, not the text, so any text the user typed is kept.
        searchHint.setHint(text)
    }

    fun showView() {
        visibility = View.VISIBLE
    }

    /**
     * GONE also removes the card's space from the parent layout.
     */
    fun hideView() {
        visibility = View.GONE
    }
}

package velrato.android.aldeno.presentation.widget.navigationfab

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.branding.AccentColor
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card row for one navigation entry, tinted with the accent colour and forwarding clicks with the
 * item's callback and title resource.
 */
class NavigationItemView(context: Context, item: NavigationItem, listener: NavigationFabItemHolder.Listener) : ConstraintLayout(context) {
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    var navigationItem: NavigationItem = item
    var listener: NavigationFabItemHolder.Listener = listener

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.navigation_item_view, this, true)
        // Injection must run before the tint lines below, since they read the lateinit
        // accentColor.
        Injector.viewComponent(this).inject(this)

        findViewById<ImageView>(R.id.navigation_icon).setImageResource(navigationItem.iconId)
        findViewById<ImageView>(R.id.navigation_icon).setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_ATOP)
        findViewById<TextView>(R.id.navigation_title).setTextColor(accentColor.getColor())
        // Posting a relayout runs it after the current layout pass, so the icon is measured again
        // with its newly set drawable.
        findViewById<ImageView>(R.id.navigation_icon)?.post {
            findViewById<ImageView>(R.id.navigation_icon).requestLayout()
        }
        findViewById<TextView>(R.id.navigation_title).setText(navigationItem.titleId)
        // Clicks are taken on the card child, so setViewHeight below resizes the same area that
        // reacts to touch.
        findViewById<View>(R.id.card).setOnClickListener { listener.onItemSelected(navigationItem) }
    }

    /**
     * Height of the card in pixels; the card is also the area that takes the clicks.
     */
    var viewHeight: Int = DEFAULT_VALUE
        set(value) {
            field = value
            val card = findViewById<View>(R.id.card)
            card.layoutParams = card.layoutParams.apply { height = value }
        }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    /**
     * Sets the card height in pixels; the root view keeps its own layout params.
     */
    fun setViewHeight(itemHeight: Int) {
        val params = findViewById<View>(R.id.card).layoutParams as ConstraintLayout.LayoutParams
        params.height = itemHeight
        findViewById<View>(R.id.card).layoutParams = params
    }
}

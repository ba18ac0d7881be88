/*
 * Builds a vertical card from a fixed layout holding a title, an action text, an icon menu, a
 * content container and a loader, and offers setters that fill these parts. The constructor
 * inflates the layout, finds the parts and then calls the subclass hooks. refresh asks shouldShow
 * whether the card is visible and, if it is, calls onWidgetResumed to reload it. showLoading and
 * hideLoading swap the loader and the content, and a promotion row can be appended below.
 */
package velrato.android.common.presentation.widget.contentwidget

import android.widget.ImageView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.branding.AccentColor
import javax.inject.Inject

/**
 * A card of the home screens: a title row above the content the subclass sets, with a loader
 * shown in place of the content while it loads. Subclasses inject their dependencies in
 * injectDependencies and build their content in initView; both run once, when the view is made.
 */
abstract class ContentBaseWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The brand's accent colour, set by the subclass's injection in injectDependencies. */
    @Inject
    lateinit var accentColor: AccentColor

    private val titleView: TextView
    private val contentContainer: FrameLayout
    private val loader: ProgressBar

    // The setters get their own JVM names: setContentView(View) and setTitle(String?) below are called too.
    var contentView: View? = null
        @JvmName("assignContentView") set(value) {
            field = value
            // Clearing first keeps at most one content view in the container; null just empties
            // it.
            contentContainer.removeAllViews()
            value?.let { contentContainer.addView(it) }
        }

    var title: String?
        get() = titleView.text?.toString()
        @JvmName("assignTitle") set(value) {
            titleView.text = value
            // GONE means an empty title also gives up the title view's space.
            titleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_content_base, this, true)
        // The layout must contain these three views, or construction throws.
        titleView = findViewById<TextView>(R.id.content_widget_title)!!
        contentContainer = findViewById<FrameLayout>(R.id.content_widget_container)!!
        loader = findViewById<ProgressBar>(R.id.content_widget_loader)!!
        if (!isInEditMode) {
            // Both hooks run from this constructor, before the subclass's own property
            // initializers, so they must not rely on those properties. The layout editor skips
            // them and shows only the frame.
            injectDependencies()
            initView()
        }
    }

    open fun injectDependencies() {
    }

    open fun initView() {
    }

    fun setContentView(view: View) {
        contentView = view
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitle(titleResId: Int) {
        title = resources.getString(titleResId)
    }

    open fun showLoading() {
        loader.visibility = View.VISIBLE
        // INVISIBLE keeps the content's space in the layout while the loader shows.
        contentContainer.visibility = View.INVISIBLE
    }

    open fun hideLoading() {
        loader.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }

    /**
     * Shows the action text at the end of the title row; a click runs the listener.
     */
    fun setActionButton(text: String, listener: (View) -> Unit) {
        // The view is looked up on every call, so a later call replaces both the text and the
        // listener.
        val action = findViewById<TextView>(R.id.content_widget_action)
        action.text = text
        action.setOnClickListener { listener(it) }
        action.visibility = View.VISIBLE
    }

    fun setActionButton(textResId: Int, listener: View.OnClickListener) {
        setActionButton(resources.getString(textResId)) { listener.onClick(it) }
    }

    fun setActionButton(textResId: Int, listener: (View) -> Unit) {
        setActionButton(resources.getString(textResId), listener)
    }

    /**
     * Replaces the icons at the end of the title row; a click hands the clicked icon's drawable
     * resource to the listener.
     */
    fun setImageMenuItems(icons: List<Int>, listener: OnImageMenuClickedListener) {
        val menu = findViewById<LinearLayout>(R.id.images_menu)
        // Old icons are removed first, so each call replaces the menu and an empty list clears it.
        // The padding is 12 dp, which is 36 px at density 3.
        menu.removeAllViews()
        val padding = (12 * resources.displayMetrics.density).toInt()
        icons.forEach { icon ->
            val image = ImageView(context)
            image.setImageResource(icon)
            image.setPadding(padding, padding, padding, padding)
            // The listener gets the drawable resource id, so two items with the same icon cannot
            // be told apart.
            image.setOnClickListener { listener.onImageMenuClicked(icon) }
            menu.addView(image)
        }
    }

    /**
     * Whether the widget has anything to show for this user and club; refresh hides it otherwise.
     */
    open fun shouldShow(): Boolean = true

    /**
     * Reloads the content; refresh calls it while the widget is shown.
     */
    open fun onWidgetResumed() {
    }

    /**
     * Shows the widget and reloads its content when shouldShow allows it, and hides it otherwise.
     */
    open fun refresh() {
        if (shouldShow()) {
            visibility = View.VISIBLE
            onWidgetResumed()
        } else {
            // A hidden widget is not reloaded.
            visibility = View.GONE
        }
    }

    private var promotionView: TextView? = null

    /**
     * Shows a promotion, an icon beside a text, below the content; a click runs the listener. With
     * hideContent the content is hidden while the promotion shows.
     */
    fun showPromotion(imageResId: Int, textResId: Int, listener: (() -> Unit)?, hideContent: Boolean) {
        // The promotion view is created and appended once, at the end of this vertical layout, and
        // later calls reuse it. Its padding is 16 dp.
        val promotion = promotionView ?: TextView(context).also {
            val padding = (16 * resources.displayMetrics.density).toInt()
            it.setPadding(padding, padding, padding, padding)
            it.compoundDrawablePadding = padding
            addView(it)
            promotionView = it
        }
        promotion.setCompoundDrawablesRelativeWithIntrinsicBounds(imageResId, 0, 0, 0)
        promotion.setText(textResId)
        // A null listener removes any earlier click listener.
        promotion.setOnClickListener(listener?.let { action -> OnClickListener { action() } })
        promotion.visibility = View.VISIBLE
        // Without hideContent, the container's visibility stays as it was and is not set back to
        // visible.
        if (hideContent) {
            contentContainer.visibility = View.GONE
        }
    }

    interface OnImageMenuClickedListener {
        fun onImageMenuClicked(icon: Int)
    }
}

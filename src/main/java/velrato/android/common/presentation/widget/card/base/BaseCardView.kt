/*
 * Abstract card shell for subclasses to fill. Construction inflates widget_base_card, injects
 * accentColor and calls setupViews. It then calls onCardShown or hides the card, depending on
 * hasContent. refreshVisibility repeats that check later: it calls onCardShown only when the card
 * goes from hidden to shown, and updateContent on every call that finds content. The bottom
 * ActionCard and the promotion block are created on first use and reused after that.
 */
package velrato.android.common.presentation.widget.card.base

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setInvisible
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
abstract class BaseCardView : ConstraintLayout {

    @Inject
    lateinit var accentColor: AccentColor

    lateinit var actionCard: ActionCard
    /**
     * Null until showBottomActionCard has built the card, so callers can test for it without
     * hitting UninitializedPropertyAccessException.
     */
    val bottomActionCard: ActionCard?
        get() = if (::actionCard.isInitialized) actionCard else null
    val topActionTextView: BrandAwareTextView?
        get() = findViewById(R.id.top_action_text)

    lateinit var doubleButtonActionCard: DoubleButtonActionCard
    /**
     * Returns null while doubleButtonActionCard is still unassigned.
     */
    val doubleButtonBottomActionCard: DoubleButtonActionCard?
        get() = if (::doubleButtonActionCard.isInitialized) doubleButtonActionCard else null
    lateinit var promotionHolder: View
    lateinit var promotionImage: ImageView
    lateinit var promotionText: TextView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_base_card, this, true)

        CommonInjector.getViewComponent(this).inject(this)

        // setupViews and hasContent run inside the superclass constructor, before the subclass's
        // own property initialisers and init blocks. Any subclass fields they read are therefore
        // not yet set.
        setupViews()

        findViewById<CardView>(R.id.card).isClickable = false
        findViewById<FrameLayout>(R.id.content).clipToOutline = true

        if (hasContent()) {
            onCardShown()
        } else {
            setGone()
        }
    }

    protected abstract fun setupViews()

    abstract fun hasContent(): Boolean

    fun hideTopAction() {
        findViewById<BrandAwareTextView>(R.id.top_action_text).setGone()
        findViewById<View>(R.id.top_button).setGone()
    }

    protected open fun onCardShown() {

    }

    protected abstract fun updateContent()

    fun refreshVisibility() {
        if (hasContent()) {
            // The visibility check keeps onCardShown to one call per hidden-to-visible change.
            if (visibility != View.VISIBLE) {
                setVisible()
                onCardShown()
            }
            updateContent()
        } else {
            if (visibility == View.VISIBLE) {
                setGone()
            }
        }
    }

    fun clearCardClickListener() {
        findViewById<CardView>(R.id.card).setOnClickListener(null)
        findViewById<CardView>(R.id.card).isClickable = false
    }

    fun setOverflowMenu(menuItems: Array<String>?, listener: OnOverflowClickedListener) {
        // Null and empty arrays are handled alike. The icon becomes INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        if (menuItems != null && menuItems.isNotEmpty()) {
            findViewById<BrandAwareImageView>(R.id.overflow_menu).setVisible()
            findViewById<BrandAwareImageView>(R.id.overflow_menu).setOnClickListener(OnOverflowClickListener(menuItems, listener))
        } else {
            findViewById<BrandAwareImageView>(R.id.overflow_menu).setInvisible()
        }
    }

    fun showPromotion(imageRes: Int, textRes: Int, listener: OnClickListener?) {
        // ViewStub.inflate replaces the stub in its parent, so it runs only on the first call;
        // later calls reuse the cached holder, image and text.
        if (::promotionHolder.isInitialized.not()) {
            promotionHolder = findViewById<ViewStub>(R.id.promotion_stub).inflate()
            promotionImage =
                promotionHolder.findViewById(R.id.promotion_content_image)

            promotionText = promotionHolder.findViewById(R.id.promotion_content_text)
        }

        promotionImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
        promotionText.setText(textRes)

        if (listener != null) {
            promotionHolder.setOnClickListener(listener)
        } else {
            // With no listener, the text gets keyline1 bottom padding instead. A listener set by
            // an earlier call stays on the holder.
            promotionText.setPadding(promotionText.paddingLeft, promotionText.paddingTop, promotionText.paddingRight, resources.getDimension(R.dimen.keyline1).toInt())
        }

        // Anchors the promotion below the title and across the parent's sides and bottom, with
        // keyline1 margins everywhere except the top.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topToBottom = findViewById<TextView>(R.id.card_title).id
        params.leftToLeft = LayoutParams.PARENT_ID
        params.rightToRight = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID

        val margin = resources.getDimensionPixelSize(R.dimen.keyline1)
        params.setMargins(margin, 0, margin, margin)
        promotionHolder.layoutParams = params

        promotionHolder.setVisible()

        // The promotion replaces the main card and the top action instead of sitting beside them.
        findViewById<CardView>(R.id.card).setGone()
        hideTopAction()
    }

    fun setTopAction(title: String, listener: OnClickListener) {
        findViewById<BrandAwareTextView>(R.id.top_action_text).text = title
        findViewById<View>(R.id.top_button).setOnClickListener(listener)
        showTopAction()
    }

    fun showBottomActionCard() {
        // Repeat calls only show the existing card again rather than adding another one.
        if (::actionCard.isInitialized) {
            actionCard.setVisible()
            return
        }

        actionCard = ActionCard(context)
        actionCard.translationY = resources.getDimension(R.dimen.base_card_action_card_tanslation_y)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topToBottom = findViewById<CardView>(R.id.card).id
        // The new card is constrained below R.id.card inside root_view and shifted by the
        // translation dimension set above.
        findViewById<ConstraintLayout>(R.id.root_view).addView(actionCard, params)
    }

    fun showTopAction() {
        findViewById<BrandAwareTextView>(R.id.top_action_text).setVisible()
        findViewById<View>(R.id.top_button).setVisible()
    }

    fun setCardClickListener(listener: (View) -> Unit) {
        findViewById<CardView>(R.id.card).setOnDebouncedClickListener(listener)
        findViewById<CardView>(R.id.card).isClickable = true
    }

    fun setContentView(contentView: View) {
        findViewById<FrameLayout>(R.id.content).removeAllViews()
        findViewById<FrameLayout>(R.id.content).addView(contentView)
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.card_title).text = title
        if (title != null) {
            // A title shifts the card up by content_spacing; null resets the shift to 0 and hides
            // the title.
            findViewById<CardView>(R.id.card).translationY = -resources.getDimension(R.dimen.content_spacing)
            findViewById<TextView>(R.id.card_title).setVisible()
        } else {
            findViewById<CardView>(R.id.card).translationY = 0f
            findViewById<TextView>(R.id.card_title).setGone()
        }
    }

    interface OnOverflowClickedListener{
        fun onItemSelected(item: Int)
    }

    /**
     * Declared inner so the dialog can be built from the enclosing view's context.
     */
    inner class OnOverflowClickListener(private val menuItems: Array<String>, val listener: OnOverflowClickedListener): OnClickListener {

        override fun onClick(v: View) {
            val builder = AlertDialog.Builder(context)
            // The item handler receives this object and reaches the caller's listener through it.
            builder.setItems(menuItems, OverflowItemClickListener(this))
            builder.show()
        }
    }
}

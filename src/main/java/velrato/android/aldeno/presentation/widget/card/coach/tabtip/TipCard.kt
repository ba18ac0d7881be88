/*
 * A tip card with a title, an explanation and an arrow that setPosition points at one of several
 * equally wide slots across its width. init injects the primary colour, inflates the layout into
 * this frame and tints both the card body and the arrow with that colour. setContent fills in the
 * texts and shows the card. setPosition stores the slot and requests a layout, and onLayout then
 * moves the arrow with translationX.
 */
package velrato.android.aldeno.presentation.widget.card.coach.tabtip

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.click.CardClickListener
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card with a title and an explanation that points, with its arrow, at one of several equally
 * wide positions (tabs, columns) above it. The close icon fades it out and tells the listener.
 */
class TipCard(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * Set by setContent; it is lateinit, so it must not be read before the first setContent call.
     */
    lateinit var listener: Listener

    private var position = 0
    /**
     * Starts at one slot, so before setPosition the arrow sits at the middle of the card.
     */
    private var positionsCount = 1

    init {
        Injector.viewComponent(this).injectTipCard(this)
        View.inflate(context, R.layout.widget_tip_card, this)
        // The same colour goes on the card and on the arrow, so the arrow looks like part of the
        // card.
        val color = ColorStateList.valueOf(primaryColor.getColor())
        findViewById<ConstraintLayout>(R.id.card_holder).backgroundTintList = color
        findViewById<BrandAwareImageView>(R.id.pointer_icon).imageTintList = color
        findViewById<ImageButton>(R.id.close_icon).setOnClickListener(CardClickListener(this, 4))
    }

    /**
     * Fills in the texts and shows the card with its close icon clickable again.
     */
    fun setContent(title: String, explanation: String, listener: Listener) {
        this.listener = listener
        findViewById<TextView>(R.id.tip_title).text = title
        findViewById<TextView>(R.id.tip_explanation).text = explanation
        findViewById<ImageButton>(R.id.close_icon).isClickable = true
        // Stops any running animation on the card body before visible(), so a card that was fading
        // out ends up shown.
        findViewById<ConstraintLayout>(R.id.card_holder).clearAnimation()
        visible()
    }

    /**
     * Points the arrow at the centre of the given position, counted from 0, of positionsCount
     * equally wide positions across the card.
     */
    fun setPosition(position: Int, positionsCount: Int) {
        this.position = position
        // Clamped to at least 1 so the division in onLayout never divides by zero; 0 or a negative
        // count is treated as one slot.
        this.positionsCount = positionsCount.coerceAtLeast(1)
        visible()
        // The arrow is only moved in onLayout, so a layout pass is needed for the new position to
        // show.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val pointer = findViewById<BrandAwareImageView>(R.id.pointer_icon)
        // Centre of the slot in card pixels, for example width 1000, position 1 of 4 gives 1000 *
        // 1.5 / 4 = 375.
        val centre = width * (position + 0.5f) / positionsCount
        // Shifts the arrow so that its centre lands on that point: with left 20 and width 40,
        // translationX = 375 - 20 - 20 = 335.
        pointer.translationX = centre - pointer.left - pointer.width / 2f
    }

    interface Listener {
        fun onDismissed()
    }
}

/*
 * Builds a dialog look-alike from a plain Fragment. It inflates a base layout with a title, three
 * buttons, an outside touch field and a ConstraintLayout body into the host container. Subclasses
 * fill the body through setContentView and set the title and buttons; each button stays hidden
 * until its setter is called. show and hide animate the body and the outside field, and after the
 * hide animation ends the fragment reports dialogClosed. listener is lateinit, so it must be set
 * before any button is tapped or hide finishes.
 */
package velrato.android.aldeno.presentation.widget.dialog.fragmentdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

abstract class CustomDialogFragment : Fragment() {
    lateinit var listener: Listener

    /**
     * clearAnimation first stops a show animation still in progress. The body then shrinks to 75%
     * around its centre over 150 ms while the outside field fades.
     */
    fun hide() {
        dialogView!!.clearAnimation()

        outsideFieldView.fadeOutAndHide(HIDE_ANIMATION_DURATION_MILLIS)

        val animation = ScaleAnimation(
            1f, 0.75f, 1f, 0.75f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        animation.duration = HIDE_ANIMATION_DURATION_MILLIS
        // fillAfter keeps the shrunken frame visible until onAnimationEnd clears it.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                dialogView!!.clearAnimation()
                outsideFieldView.setGone()
                listener.dialogClosed()
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
        dialogView!!.animation = animation

        animation.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By default a tap outside hides the dialog; setOutsideFieldListener replaces that
        // handler.
        inject()
        initOutsideField()
    }

    fun setContentView(contentView: View) {
        // The cast is done after addView because ConstraintLayout converts or creates the child's
        // params as ConstraintLayout.LayoutParams while adding it.
        dialogView!!.addView(contentView)
        val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
        // Anchors the content between the bottom of the title and the top of the neutral button.
        layoutParams.topToBottom = titleTextView.id
        layoutParams.bottomToTop = neutralButton.id
        contentView.layoutParams = layoutParams
    }

    fun setNegativeButton(buttonText: String, extraAction: () -> Unit) {
        negativeButton.setVisible()
        negativeButton.text = buttonText
        // The listener callback runs before the caller's extraAction. The same order holds for the
        // neutral and positive buttons.
        negativeButton.setOnClickListener {
            listener.onNegativeClicked()
            extraAction()
        }
    }

    fun setNeutralButton(buttonText: String, extraAction: () -> Unit) {
        neutralButton.setVisible()
        neutralButton.text = buttonText
        neutralButton.setOnClickListener {
            listener.onNeutralClicked()
            extraAction()
        }
    }

    fun setPositiveButton(buttonText: String, extraAction: () -> Unit) {
        positiveButton.setVisible()
        positiveButton.text = buttonText
        positiveButton.setOnClickListener {
            listener.onPositiveClicked()
            extraAction()
        }
    }

    fun setOutsideFieldListener(action: () -> Unit) {
        outsideFieldView.setOnClickListener { action() }
    }

    fun setTitle(@StringRes textId: Int) {
        titleTextView.setText(textId)
    }

    fun setTitle(titleText: String) {
        titleTextView.text = titleText
    }

    fun show() {
        outsideFieldView.fadeIn(200L)

        val animation = ScaleAnimation(
            0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // With overshoot tension 1.2, the 0 to 1 scale briefly goes past full size before
        // settling.
        animation.interpolator = OvershootInterpolator(1.2f)
        animation.duration = SHOW_ANIMATION_DURATION_MILLIS
        animation.fillAfter = true

        dialogView!!.animation = animation

        animation.start()
    }

    private fun initOutsideField() {
        outsideFieldView.setOnClickListener {
            hide()
        }
    }

    private fun inject() {
        Injector.obtain(this).inject()
    }

    /**
     * Nullable because the fragment may have no view. The getters below use requireView and throw
     * instead, and each call does a new findViewById lookup.
     */
    val dialogView: ConstraintLayout?
        get() = view?.findViewById(R.id.custom_dialog)

    private val negativeButton: BrandAwareFlatButton
        get() = requireView().findViewById(R.id.negative_button)

    private val neutralButton: BrandAwareFlatButton
        get() = requireView().findViewById(R.id.neutral_button)

    private val outsideFieldView: View
        get() = requireView().findViewById(R.id.outside_touch_field)

    private val positiveButton: BrandAwareFlatButton
        get() = requireView().findViewById(R.id.positive_button)

    private val titleTextView: TextView
        get() = requireView().findViewById(R.id.title)

    /**
     * If there is no container, this returns null and the fragment has no view, so the view-based
     * methods above cannot be used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflateView(R.layout.fragment_dialog_base, false)

    interface Listener {
        fun onPositiveClicked()
        fun onNegativeClicked()
        fun onNeutralClicked()
        fun dialogClosed()
    }

    companion object {
        private const val SHOW_ANIMATION_DURATION_MILLIS = 400L
        private const val HIDE_ANIMATION_DURATION_MILLIS = 150L
    }
}

/*
 * Applies one of two fixed looks to the button when run. Mode 0 turns off clicks, uses the
 * disabled text and background colours and drops elevation to 0. Any other mode turns clicks back
 * on, uses white text, tints the background with the button's accent colour and raises it.
 */
package velrato.android.common.presentation.widget.button

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import velrato.android.aldeno.pro.teamwave.R

/**
 * Restyles a [BrandAwareRaisedButton] as disabled (mode 0) or as enabled (any other mode).
 */
class RaisedButtonStateUpdater (private val button: BrandAwareRaisedButton, private val mode: Int): Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                button.isClickable = false
                button.setTextColor(ContextCompat.getColor(button.context, R.color.button_text_disabled))
                ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.button_background_disabled)))
                button.elevation = 0f
            }
            else -> {
                button.isClickable = true
                button.setTextColor(Color.WHITE)
                ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(button.accentColor.getColor()))
                // The enabled elevation reuses the button's cornerRadius value, so the shadow
                // depth changes with the corner size.
                button.elevation = button.cornerRadius
            }
        }
    }
}

/*
 * A plain AppCompatSeekBar with one injected field; its own code never injects or reads the
 * colour, so it is uninitialised until set from outside.
 */
package velrato.android.aldeno.presentation.screen.onboarding.level.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import velrato.android.common.domain.branding.PrimaryColor
import javax.inject.Inject

/**
 * The level step slider as the view component injects it (its primary colour). No layout or
 * screen of the app shows it.
 */
class StepSlider(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor
}

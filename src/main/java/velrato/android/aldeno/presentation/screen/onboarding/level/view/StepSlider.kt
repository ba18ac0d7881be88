package velrato.android.aldeno.presentation.screen.onboarding.level.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.common.domain.branding.PrimaryColor
import javax.inject.Inject

/**
 * The slider of the level intake: a seek bar moved in whole steps, drawn in the primary colour.
 */
class StepSlider(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    init {
        if (!isInEditMode) {
            Injector.viewComponent(this).injectStepSlider(this)
            val tint = ColorStateList.valueOf(primaryColor.getColor())
            progressTintList = tint
            thumbTintList = tint
        }
    }
}

/*
 * A MaterialButton whose text colour and icon tint come from the injected AccentColor at runtime.
 * In the layout editor, where injection is skipped, they come from the static accent colour
 * resource instead.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The context!! throws if a null context is passed in.
 */
class BrandAwareFlatButton(context: Context?, attrs: AttributeSet?) : MaterialButton(context!!, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            // Injection has to run before accentColor is read, because the field is lateinit.
            CommonInjector.instance.forView(this).inject(this)
            setIconTint(ColorStateList.valueOf(accentColor.a()))
            isClickable = true
            setTextColor(accentColor.a())
        } else {
            val accentColor = ResourcesCompat.getColor(resources, R.color.accent, null)
            setTextColor(accentColor)
            setIconTint(ColorStateList.valueOf(accentColor))
        }
    }
}

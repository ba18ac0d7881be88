/*
 * Checks the accent colour from injection and uses it to tint the check box's button. In the
 * layout editor, injection and tinting are skipped.
 */
package velrato.android.common.presentation.widget.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/** A check box whose box is drawn in the accent colour. */
class BrandAwareCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    init {
        // The layout editor cannot inject, so the preview keeps the default tint, and accentColor
        // stays unset there.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            // A single colour applies to every state, so checked and unchecked boxes share the
            // accent. The colour is read once, at construction.
            CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(accentColor.getColor()))
        }
    }
}

/*
 * Injects the accent colour at construction and tints the field's background with it.
 */
package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/** A text field whose underline is in the accent colour. */
class BrandAwareEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    init {
        // The layout editor's preview gets no injection and keeps the default tint; accentColor
        // stays uninitialised there and must not be read.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(accentColor.getColor()))
        }
    }
}

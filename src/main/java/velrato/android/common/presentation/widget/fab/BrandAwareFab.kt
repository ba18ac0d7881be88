/*
 * Tints the button's background with the injected accent colour when built. It offers a loading
 * state that turns clicks off and dims the button to half opacity.
 */
package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/** A floating action button in the accent colour. While loading it does not take clicks. */
class BrandAwareFab(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    init {
        // Skipped in the layout editor, which cannot inject; the default tint stays.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            backgroundTintList = ColorStateList.valueOf(accentColor.getColor())
        }
    }

    fun setLoading() {
        isEnabled = false
        alpha = 0.5f
    }

    fun setNotLoading() {
        // Undoes setLoading exactly: enabled and fully opaque.
        isEnabled = true
        alpha = 1f
    }
}

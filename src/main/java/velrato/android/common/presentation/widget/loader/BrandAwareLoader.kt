/*
 * Tints an indeterminate ProgressBar with the injected primary colour as soon as the view is
 * built.
 */
package velrato.android.common.presentation.widget.loader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/** A round, indeterminate progress indicator in the primary colour. */
class BrandAwareLoader(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    @Inject
    lateinit var primaryColor: PrimaryColor

    init {
        isIndeterminate = true
        // The layout editor has no injector, so injection and tinting are skipped there and the
        // default tint shows.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            indeterminateTintList = ColorStateList.valueOf(primaryColor.getColor())
        }
    }
}

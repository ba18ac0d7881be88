package velrato.android.common.presentation.widget.loader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import velrato.android.common.injection.CommonInjector

/** A round, indeterminate progress indicator in the accent colour. */
class BrandAwareLoader(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
        if (!isInEditMode) {
            indeterminateTintList = ColorStateList.valueOf(CommonInjector.getApplicationComponent().accentColor().getColor())
        }
    }
}

package velrato.android.common.presentation.widget.swiperefreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.injection.CommonInjector

/** Pull to refresh with the spinner in the accent colour. */
class BrandAwareSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    init {
        if (!isInEditMode) {
            setColorSchemeColors(CommonInjector.getApplicationComponent().accentColor().getColor())
        }
    }
}

package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.util.AttributeSet
import com.github.clans.fab.FloatingActionMenu
import velrato.android.common.injection.CommonInjector

/** A floating action menu whose main button is in the accent colour. */
class BrandAwareFabMenu(context: Context, attrs: AttributeSet?) : FloatingActionMenu(context, attrs) {
    init {
        if (!isInEditMode) {
            val accent = CommonInjector.getApplicationComponent().accentColor().getColor()
            setMenuButtonColorNormal(accent)
            setMenuButtonColorPressed(accent)
        }
    }
}

/*
 * Gives the menu's main button the injected accent colour when built outside the layout editor.
 */
package velrato.android.common.presentation.widget.fab

import android.content.Context
import android.util.AttributeSet
import com.github.clans.fab.FloatingActionMenu
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/** A floating action menu whose main button is in the accent colour. */
class BrandAwareFabMenu(context: Context, attrs: AttributeSet?) : FloatingActionMenu(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            val accent = accentColor.getColor()
            setMenuButtonColorNormal(accent)
            // The pressed colour equals the normal one, so pressing does not change the button's
            // shade.
            setMenuButtonColorPressed(accent)
        }
    }
}

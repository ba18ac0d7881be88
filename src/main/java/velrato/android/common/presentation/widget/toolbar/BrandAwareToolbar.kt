/*
 * Keeps a toolbar in fixed brand styling: a white background, an empty title, and menu items
 * tinted with the injected accent colour. Outside the layout editor preview, init injects both
 * colour fields and applies the white background and empty title. inflateMenu runs after the
 * normal menu inflation and recolours each item once. An item with an icon gets a colour filter;
 * an item with only a non-blank title gets its text recoloured. onDraw reapplies white on every
 * draw, so a background colour set from anywhere else does not last past the next draw.
 */
package velrato.android.common.presentation.widget.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BrandAwareToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            // The colour fields are set only here. Because this is skipped in edit mode,
            // inflateMenu depends on a real runtime where the injection has already run.
            CommonInjector[this].inject(this)

            title = ""
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun inflateMenu(@MenuRes menuRes: Int) {
        super.inflateMenu(menuRes)

        val menu: Menu = menu
        val menuItemCount: Int = menu.size()

        if (menuItemCount > 0) {
            for (index in 0 until menuItemCount) {

                val menuItem: MenuItem = menu.getItem(index)
                val drawable: Drawable? = menuItem.icon
                if (drawable != null) {
                    // Mutating first gives this drawable its own state, so the filter does not
                    // tint other places that share the same icon resource.
                    drawable.mutate()
                    // SRC_IN keeps the icon's alpha shape and replaces every visible pixel with
                    // the accent colour.
                    drawable.colorFilter = PorterDuffColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN)
                    menuItem.icon = drawable
                }
                // Only text-only items are recoloured here, so an item with an icon is never
                // tinted twice.
                if (drawable == null && menuItem.title != null && !menuItem.title.isNullOrBlank()) {

                    // The item id is looked up among the toolbar's child views. If the item is
                    // rendered as a TextView, its text colour is set directly. Otherwise a span
                    // covering the whole title, from 0 to its length, carries the colour.
                    val view = findViewById<View>(menuItem.itemId)
                    if (view is TextView) {
                        view.setTextColor(accentColor.getColor())
                    }
                    else {
                        val spannableTitle = SpannableString(menuItem.title)
                        spannableTitle.setSpan(
                            ForegroundColorSpan(accentColor.getColor()), 0, spannableTitle.length, 0
                        )
                        menuItem.title = spannableTitle
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Calling this during drawing overrides any other background set after construction.
        setBackgroundColor(Color.WHITE)
    }
}

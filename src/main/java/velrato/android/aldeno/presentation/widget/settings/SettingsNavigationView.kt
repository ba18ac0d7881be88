/*
 * Tints the row's compound drawables with the club's primary colour right after injection. The
 * tint is applied once, in the constructor, so drawables set later keep their own colours. In the
 * layout editor nothing is injected or tinted.
 */
package velrato.android.aldeno.presentation.widget.settings

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.aldeno.data.injection.Injector

import javax.inject.Inject

/**
 * A row of the settings screens that leads to another screen; its icons are drawn in the club's
 * primary colour.
 */
class SettingsNavigationView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    @Inject lateinit var primaryColor: PrimaryColor

    init {
        if (!isInEditMode) {
            Injector.viewComponent(this).injectSettingsNavigationView(this)
            val filter = PorterDuffColorFilter(primaryColor.getColor(), PorterDuff.Mode.SRC_IN)
            // mutate gives each drawable its own state, so the tint does not spread to other users
            // of the same drawable resource.
            compoundDrawablesRelative.filterNotNull().forEach { it.mutate().colorFilter = filter }
        }
    }
}

/*
 * A MaterialButton that gets AccentColor injected and then hands its styling to a
 * RaisedButtonStateUpdater posted to the view. In the layout editor it only tints the background
 * with the accent resource.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class BrandAwareRaisedButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {

    @Inject lateinit var accentColor: AccentColor

    @JvmField
    val cornerRadius = 6f

    init {
        if (!isInEditMode) {
            CommonInjector.instance.forView(this).inject(this)

            // post queues the updater to run later on the UI thread, after the constructor has
            // finished.
            post(RaisedButtonStateUpdater(this, 1))

        } else {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.accent, null)))
        }
    }
}

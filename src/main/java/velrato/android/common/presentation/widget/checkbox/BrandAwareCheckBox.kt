package velrato.android.common.presentation.widget.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import velrato.android.common.injection.CommonInjector

/** A check box whose box is drawn in the accent colour. */
class BrandAwareCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    init {
        if (!isInEditMode) {
            CompoundButtonCompat.setButtonTintList(
                this, ColorStateList.valueOf(CommonInjector.getApplicationComponent().accentColor().getColor())
            )
        }
    }
}

package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import velrato.android.common.injection.CommonInjector

/** A text field whose underline is in the accent colour. */
class BrandAwareEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        if (!isInEditMode) {
            ViewCompat.setBackgroundTintList(
                this, ColorStateList.valueOf(CommonInjector.getApplicationComponent().accentColor().getColor())
            )
        }
    }
}

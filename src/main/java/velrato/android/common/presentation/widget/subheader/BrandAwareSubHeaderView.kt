package velrato.android.common.presentation.widget.subheader

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A section header text; its screen gives it the brand colour with setTextColor. */
class BrandAwareSubHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)

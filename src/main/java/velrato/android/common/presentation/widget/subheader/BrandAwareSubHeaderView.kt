package velrato.android.common.presentation.widget.subheader

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

/** A section header text drawn in the brand's primary color. */
class BrandAwareSubHeaderView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    /** The layout editor cannot run injection, so a fixed color stands in there. */
    init {
        if (isInEditMode) {
            setTextColor(this.resources.getColor(android.R.color.holo_blue_light))
        } else {
            CommonInjector.getViewComponent(this).inject(this)
            setTextColor(primaryColor.getColor())
        }
    }
}

package velrato.android.common.presentation.widget.tab

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * A tab bar in the brand colour: the selected tab's text and its indicator use the primary colour,
 * the other tabs tertiary text.
 */
class BrandAwareTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            setSelectedTabIndicatorColor(primaryColor.getColor())
            setTabTextColors(resourceRetriever.getColor(R.color.fg_text_tertiary), primaryColor.getColor())
        }
    }
}

/*
 * Hosts a HeartRateLineGraph that fills the frame and passes it the rates together with the
 * injected brand colour. Fields are injected in init except in the layout editor.
 */
package velrato.android.ui.activity.presentation.widget.heartrategraph

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.ui.activity.injection.InjectorActivityUI
import javax.inject.Inject

/**
 * The heart-rate graph of a finished session: the measured rates as a line in the brand colour.
 */
class HeartRateGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Built from the same context and added in init, so the graph exists before any setupGraph
     * call.
     */
    private val lineGraph = HeartRateLineGraph(context)

    init {
        addView(lineGraph, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // In edit mode the fields stay uninitialized, so setupGraph would throw there.
        if (!isInEditMode) {
            InjectorActivityUI.getInjector(this).inject(this)
        }
    }

    fun setupGraph(heartRates: List<HeartRate>) {
        // The colour is read on each call, so a changed brand colour applies at the next setup.
        lineGraph.setHeartRates(heartRates, primaryColor.getColor())
    }
}

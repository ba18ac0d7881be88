/*
 * Bottom sheet body that lists one row per heart rate zone and pulses the row matching the current
 * heart rate. setUp inflates the layout and injects userDetails. It then adds a
 * HeartRateZoneInfoItem for each zone in reverse enum order, using the max heart rate read at that
 * moment. startPulse and stopPulses then walk those rows through zoneViews.
 */
package velrato.android.features.heartrate.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class HeartRateZoneInfoBottomSheetContent : FrameLayout {
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Re-queried on each access, and skips any child of the container that is not a zone row.
     */
    private val zoneViews: Sequence<HeartRateZoneInfoItem>
        get() = findViewById<LinearLayoutCompat>(R.id.heart_rate_zone_sheet).children.filterIsInstance<HeartRateZoneInfoItem>()

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUp()
    }

    fun setUp() {
        View.inflate(context, R.layout.fragment_heart_rate_zone_info_content, this)
        (CommonInjector.uiComponent.plus(HeartRateViewComponent::class, this) as HeartRateViewComponent)
            .injectZoneInfoBottomSheetContent(this)

        // userDetails is usable only after the injection just above; reading it earlier throws on
        // the uninitialised lateinit.
        val zones = HeartRateZone.values().reversed()
        val maxHr = userDetails.currentMaxHeartRate

        zones.forEach {
            findViewById<LinearLayoutCompat>(R.id.heart_rate_zone_sheet).addView(HeartRateZoneInfoItem(context, it, maxHr))
        }
    }

    fun stopPulses() {
        zoneViews.forEach {
            it.stopPulse()
        }
    }

    fun startPulse(hr: Int, lifecycleScope: CoroutineScope) {
        val zone = HeartRateZone.zoneOf(hr, userDetails.currentMaxHeartRate)

        zoneViews.forEach {
            // Calling again for the same zone only updates the interval, since
            // startRippleAnimation returns early while running; the loop picks up the new pace on
            // its next tick.
            if (it.zone == zone) {
                it.findViewById<HeartRatePulseView>(R.id.pulse).setHeartRate(hr)
                it.findViewById<HeartRatePulseView>(R.id.pulse)
                    .startRippleAnimation(HeartRatePulseView.PulseShape.ROUNDED_RECTANGLE, lifecycleScope)
            } else {
                it.stopPulse()
            }
        }
    }
}

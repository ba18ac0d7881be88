/*
 * Turns a signed change into display text. The sign is chosen from the delta, and the magnitude is
 * formatted on its own, either as a duration or with the definition's increment pattern and
 * display unit.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Formats the change of a metric over a time frame with its sign and display unit, e.g. "+2.5 kg";
 * the delta is already in the display unit system.
 */
class DeltaValueFormatter @Inject constructor() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    fun format(delta: Float, definition: BodyMetricDefinition): String {
        // The sign is added by hand because the magnitude is formatted without one; a zero delta
        // gets no sign.
        val sign = when {
            delta > 0 -> "+"
            delta < 0 -> "-"
            else -> ""
        }
        val magnitude = abs(delta)
        // Durations are truncated to whole seconds, e.g. 90.7 becomes 90; String.format uses the
        // default locale, so the decimal separator follows the device.
        val value = when (definition.unitType) {
            // Durations are stored in seconds.
            BodyMetricDefinition.UnitType.DURATION -> durationFormatter.format(
                Duration(magnitude.toLong(), TimeUnit.SECONDS),
                DurationFormatter.DurationFormat.TECHNICAL
            )
            else -> String.format(
                "${definition.increment.format} %s",
                magnitude, bodyMetricUnitSystemConverter.getDisplayUnit(definition)
            )
        }
        return sign + value
    }
}

/*
 * Turns a body metric into display text for its definition. The value is first converted by the
 * unit system converter; DURATION metrics are then rendered by the duration formatter, and every
 * other unit type becomes a formatted number followed by the display unit.
 */
package velrato.android.features.progress.presentation.screen.detail.model

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BodyMetricValueUnitFormatter @Inject constructor() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    fun format(
        bodyMetric: BodyMetric,
        definition: BodyMetricDefinition
    ): String {

        val value = bodyMetricUnitSystemConverter.convertValue(bodyMetric, definition)
        return when (definition.unitType) {
            // The converted value is read as seconds, and toLong drops any fractional part before
            // it is formatted in TECHNICAL style.
            BodyMetricDefinition.UnitType.DURATION -> durationFormatter.format(
                Duration(value.toLong(), TimeUnit.SECONDS),
                DurationFormatter.DurationFormat.TECHNICAL
            )
            else -> String.format(
                "${definition.increment.format} %s",
                value, bodyMetricUnitSystemConverter.getDisplayUnit(definition)
            )
        }
    }
}

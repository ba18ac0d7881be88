/*
 * Turns body metrics into display items by looking up each metric's type in the definition
 * repository and formatting its value with that definition. Both functions suspend because the
 * lookup does, and the list variant maps metrics one by one in their given order.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.model

import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import javax.inject.Inject

class ZallaFenOnyxMeasurementItemMapper @Inject constructor() {

    @Inject
    lateinit var valueUnitFormatter: BodyMetricValueUnitFormatter

    @Inject
    lateinit var repository: BodyMetricDefinitionRepository

    suspend fun fromBodyMetric(bodyMetric: BodyMetric?): ZallaFenOnyxMeasurementItem? {
        if (bodyMetric == null) return null

        // A metric whose type has no definition yields null instead of an item.
        val bodyMetricDefinition = repository.findByType(bodyMetric.type) ?: return null

        return ZallaFenOnyxMeasurementItem(
            bodyMetricDefinition.name,
            bodyMetricDefinition.type,
            valueUnitFormatter.format(bodyMetric, bodyMetricDefinition),
            bodyMetric.isValid
        )
    }

    /**
     * Metrics that map to null are dropped. For example, three metrics with one unknown type give
     * two items in the original order, and an empty list gives an empty list.
     */
    suspend fun fromBodyMetrics(bodyMetrics: List<BodyMetric>): List<ZallaFenOnyxMeasurementItem> {
        val measurementItems = mutableListOf<ZallaFenOnyxMeasurementItem>()
        bodyMetrics.forEach {
            val measurementItem = fromBodyMetric(it)
            if (measurementItem != null) {
                measurementItems.add(measurementItem)
            }
        }
        return measurementItems
    }
}

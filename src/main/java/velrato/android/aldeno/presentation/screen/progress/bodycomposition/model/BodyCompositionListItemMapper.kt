/*
 * Turns a BodyMetric into a display row. It looks up the metric's definition and formats the value
 * and unit with it. The label comes from the definition's name, and the color comes from the
 * inherited type-to-color mapping. Any exception is recorded and yields null, including the
 * NullPointerException from the non-null assertion on a missing definition, so callers must handle
 * null rows.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model

import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.logging.Logger
import javax.inject.Inject

class BodyCompositionListItemMapper @Inject constructor() : BodyCompositionMapper() {

    @Inject lateinit var repository: BodyMetricDefinitionRepository
    @Inject lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter

    suspend fun fromBodyMetric(bodyMetric: BodyMetric): BodyCompositionListItem? {
        try {
            val bodyMetricDefinition = repository.getDefinition(bodyMetric.type)!!
            val valueText = bodyMetricValueUnitFormatter.format(bodyMetric, bodyMetricDefinition)
            val description = bodyMetricDefinition.name

            val color = getColorForType(bodyMetric.type)

            return BodyCompositionListItem(bodyMetric.type, description, valueText, color, true)
        } catch (e: Exception) {
            Logger.recordException(e)
            return null
        }
    }

}

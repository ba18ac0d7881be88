/*
 * Turns body metrics into pie chart slices. For each metric it looks up the definition from the
 * repository, converts the value with the unit system converter and rounds it with the
 * definition's increment format. It then pairs the value with a per-type color from the inherited
 * getColorForType. fromBodyMetrics runs toPieChartItem over the list in its original order. Both
 * injected fields must be set before either method is called.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter

import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionMapper
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import java.util.Locale
import javax.inject.Inject

class PieChartItemMapper @Inject constructor(): BodyCompositionMapper() {

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    @Inject
    lateinit var repository: BodyMetricDefinitionRepository

    suspend fun fromBodyMetrics(bodyMetrics: List<BodyMetric>): List<PieChartItem> {
        val chartItems = mutableListOf<PieChartItem>()

        bodyMetrics.forEach { bodyMetric ->
            toPieChartItem(bodyMetric)?.let {
                chartItems.add(it)
            }
        }

        return chartItems.toList()
    }

    suspend fun toPieChartItem(bodyMetric: BodyMetric): PieChartItem? {
        // A metric whose type has no definition yields null instead of an error.
        val bodyMetricDefinition: BodyMetricDefinition = repository.getDefinition(bodyMetric.type) ?: return null
        val name = bodyMetricDefinition.name
        val convertedValue = bodyMetricUnitSystemConverter.convertValue(bodyMetric, bodyMetricDefinition)
        // Formatting rounds the value to the increment's precision. For example, with a format of
        // "%.1f", 23.456 becomes "23.5" and then 23.5f.
        val formattedValue = String.format(Locale.ENGLISH, bodyMetricDefinition.increment.format, convertedValue)
        // Commas become dots before parsing, so toFloat is not given a comma decimal separator.
        val value = formattedValue.replace(",", ".").toFloat()
        val color = getColorForType(bodyMetric.type)
        return PieChartItem(name, value, color)
    }
}

/*
 * Builds the rows for a body-metric selector. getAll sorts each repository definition into a
 * selected or an unselected row by matching its type against ids stored in preferences, then
 * orders both groups and puts a decoration header before each. getAllBodyMetricsForSearchQuery
 * returns search matches minus those already selected in the given list. The repository is
 * field-injected, so injection must finish before either method runs.
 */
package velrato.android.features.progress.presentation.screen.selector.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BodyMetricsInteractor @Inject constructor() {

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    suspend fun getAll(): List<ListItem> {
        val metricsDefinitions = bodyMetricDefinitionRepository.getAll()

        // The timing starts after the repository fetch, so it measures only the preference lookup
        // and the mapping.
        val elapsedFrom = System.currentTimeMillis()

        val selectedBodyMetricIds = VelratoAppBase.prefs.getSelectedBodyMetricIds()

        val selectedBodyMetrics = mutableListOf<BodyMetricsListItem>()
        val notSelectedBodyMetrics = mutableListOf<BodyMetricsListItem>()
        for (bodyMetricDefinition in metricsDefinitions) {
            if (selectedBodyMetricIds.contains(bodyMetricDefinition.type)) {
                val bodyMetricsListItem =
                    BodyMetricsListItem(bodyMetrics = bodyMetricDefinition, isSelected = true)
                selectedBodyMetrics.add(bodyMetricsListItem)
            } else {
                val bodyMetricsListItem =
                    BodyMetricsListItem(bodyMetrics = bodyMetricDefinition, isSelected = false)
                notSelectedBodyMetrics.add(bodyMetricsListItem)
            }
        }

        // Maps each stored id to its position, so ids [a, b] give b→1 and selected rows follow the
        // saved order rather than the repository order.
        val indexedSelectedBodyIds = selectedBodyMetricIds.withIndex().associate { it.value to it.index }
        val finalSelectedBodyMetrics = selectedBodyMetrics.sortedBy { indexedSelectedBodyIds[it.bodyMetrics.type] }
        // Unselected rows are ordered by each definition's own sortOrder instead.
        val finalNotSelectedBodyMetrics = notSelectedBodyMetrics.sortedBy { it.bodyMetrics.sortOrder }

        val list = mutableListOf<ListItem>()
        // Result shape: DECORATION header, selected rows, NOT_SELECTED_DECORATION header,
        // unselected rows. Both headers are added even when their group is empty.
        list.add(BodyMetricsDecorationItem(BodyMetricsAdapterViewType.DECORATION))
        list.addAll(finalSelectedBodyMetrics)
        list.add(BodyMetricsDecorationItem(BodyMetricsAdapterViewType.NOT_SELECTED_DECORATION))
        list.addAll(finalNotSelectedBodyMetrics)

        val elapsedTo: Long = System.currentTimeMillis()
        val actualDelay: Long = elapsedTo - elapsedFrom
        Logger.logWithLoggerTag("Mapping time progress : $actualDelay" + "ms")

        return list
    }

    /**
     * Runs on the IO dispatcher and returns only unselected rows with no decoration items.
     */
    suspend fun getAllBodyMetricsForSearchQuery(searchQuery: String?, currentList: List<ListItem>): List<ListItem> = withContext(Dispatchers.IO) {
        val bodyMetrics = bodyMetricDefinitionRepository.search(searchQuery)
        val existingSelectedIds = mutableListOf<Any?>()
        for (listItem: ListItem in currentList) {
            if (listItem.getViewType() == BodyMetricsAdapterViewType.BODY_METRICS) {
                // This cast holds as long as only BodyMetricsListItem reports the BODY_METRICS
                // view type.
                val bodyMetrics = listItem as BodyMetricsListItem
                if (bodyMetrics.isSelected) {
                    existingSelectedIds.add(bodyMetrics.bodyMetrics.type)
                }
            }
        }
        val results = mutableListOf<ListItem>()
        for (bodyMetricsDefinition in bodyMetrics) {
            // Matches that are already selected are left out, so they do not appear a second time
            // as unselected rows.
            if (!existingSelectedIds.contains(bodyMetricsDefinition.type)) {
                val result = BodyMetricsListItem(bodyMetrics = bodyMetricsDefinition, isSelected = false)
                results.add(result)
            }
        }
        results
    }
}

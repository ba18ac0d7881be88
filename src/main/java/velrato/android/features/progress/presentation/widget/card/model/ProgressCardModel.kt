/*
 * Builds everything a progress card needs for one metric type in one suspending call. That covers
 * the stored definition, the time frame the selector picks for it, the user's metrics within that
 * frame, the change across them and the graph entries. The delta and the graph work on the
 * oldest-first order the metrics are read in; only the returned list is reversed.
 */
package velrato.android.features.progress.presentation.widget.card.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import javax.inject.Inject

/**
 * Loads what a progress card shows for one metric type: its definition, the metrics of the
 * selected time frame (newest first), the change over the frame and the graph entries.
 */
class ProgressCardModel @Inject constructor() {

    @Inject
    lateinit var bodyMetricMapper: BodyMetricMapper

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * delta is null when the frame holds fewer than two metrics.
     */
    class Result(
        val definition: BodyMetricDefinition,
        val timeFrame: TimeFrame,
        val metrics: List<BodyMetric>,
        val delta: Float?,
        val graphEntries: GraphDayEntries
    )

    /** Throws IllegalArgumentException when no definition of the type is stored. */
    suspend fun loadResult(type: String): Result {
        val definition = bodyMetricDefinitionRepository.findByType(type)
            ?: throw IllegalArgumentException("No valid definition for bodyMetric type : $type")
        /**
         * loadFor runs first, so currentTimeFrame answers for this definition rather than for one
         * loaded earlier.
         */
        timeFrameSelector.loadFor(definition)
        val timeFrame = timeFrameSelector.currentTimeFrame()
        // Oldest first, as the repository returns them.
        val metrics = bodyMetricRepository.findByTypeWithinTimeFrameForUser(type, timeFrame, userDetails.userId)
        // The change from the oldest to the newest metric, in the display unit; needs two metrics.
        val delta = if (metrics.size >= 2) {
            // Later minus earlier, so a fall is negative. With values converting to 80.0 (oldest)
            // and 78.5 (newest), the delta is -1.5.
            bodyMetricUnitSystemConverter.convertValue(metrics.last(), definition) -
                bodyMetricUnitSystemConverter.convertValue(metrics.first(), definition)
        } else {
            null
        }
        /**
         * Graph entries are built from the oldest-first list, before the reversal below.
         */
        val graphEntries = bodyMetricMapper.toGraphEntries(metrics, definition)
        /**
         * reversed returns a new list, so the graph input is left as it was.
         */
        return Result(definition, timeFrame, metrics.reversed(), delta, graphEntries)
    }
}

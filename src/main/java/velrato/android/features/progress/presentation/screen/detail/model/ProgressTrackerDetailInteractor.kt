/*
 * Serves the progress detail screen. It loads one definition type's metrics for the current user
 * within a time frame and maps them to graph entries, and it looks up the latest metric of a type.
 * It also reports the size of a pending list. The result of the last graph query stays in metrics
 * for later reads.
 */
package velrato.android.features.progress.presentation.screen.detail.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject

class ProgressTrackerDetailInteractor @Inject constructor() {
    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var bodyMetricMapper: BodyMetricMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Starts empty and is replaced on each getGraphEntries call, so it holds only the most recent
     * frame's metrics.
     */
    var metrics: List<BodyMetric> = listOf()

    /**
     * This class never adds to or removes from the list; its size is what getCount returns.
     */
    val pendingMetrics: ArrayList<BodyMetric> = ArrayList()

    suspend fun getGraphEntries(definition: BodyMetricDefinition, frame: TimeFrame): GraphDayEntries {
        // Assigned before mapping, so metrics always matches the entries this call returns.
        metrics = bodyMetricRepository.findByTypeWithinTimeFrameForUser(
            definition.type, frame, userDetails.userId
        )
        return bodyMetricMapper.toGraphEntries(metrics, definition)
    }

    suspend fun getBodyMetric(type: String): BodyMetric? {
        // The repository's nullable result is passed on unchanged.
        return bodyMetricRepository.findLatestByTypeForUser(type, userDetails.userId)
    }

    fun getCount(): Int {
        return pendingMetrics.size
    }
}

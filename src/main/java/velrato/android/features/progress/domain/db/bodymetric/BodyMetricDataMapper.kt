/*
 * Wraps body metric database operations. The two suspend methods run their operation on
 * Dispatchers.IO and return its result, while the insert returns an rx Single.
 */
package velrato.android.features.progress.domain.db.bodymetric

import velrato.android.common.data.db.DataMapper
import velrato.android.features.progress.domain.db.bodymetric.operation.DeleteBodyMetricsByLocalId
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.SetRemoteId
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import rx.Single

class BodyMetricDataMapper @Inject constructor() : DataMapper() {

    /**
     * Wraps the one metric in a one-element list, since DeleteBodyMetricsByLocalId takes a list.
     */
    suspend fun deleteByLocalId(metric: BodyMetric) = withContext(Dispatchers.IO) {
        DeleteBodyMetricsByLocalId(listOf(metric)).execute()
    }

    suspend fun setRemoteId(metric: BodyMetric, remoteId: Long) = withContext(Dispatchers.IO) {
        SetRemoteId(metric, remoteId).execute()
    }

    /**
     * This method does not suspend and has no withContext; it returns the Single built by
     * asSingle.
     */
    fun insertBodyMetrics(bodyMetrics: List<BodyMetric>): Single<Int> {
        return InsertBodyMetrics(bodyMetrics).asSingle()
    }
}

/*
 * Wraps BodyMetricApiClient for the body metric sync. Reads pull the changes since the stored body
 * metric sync time and map them to models. Writes convert a model with the mapper and hand back
 * the raw Response unchecked. The client is built lazily from the injected factory, so nothing may
 * touch it before injection has filled monolithRetrofitFactory.
 */
package velrato.android.features.progress.domain.api.bodymetric.requester

import retrofit2.HttpException
import retrofit2.Response
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.progress.domain.api.bodymetric.client.BodyMetricApiClient
import velrato.android.features.progress.domain.api.bodymetric.response.BodyMetricPutResponse
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import javax.inject.Inject

/**
 * Body metric calls of the signed-in user, through the monolith Retrofit.
 */
class BodyMetricRequester @Inject constructor() {

    @Inject
    lateinit var mapper: BodyMetricMapper

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Built once per requester on first use, then reused by every call and by apiClient.
     */
    private val client: BodyMetricApiClient by lazy {
        monolithRetrofitFactory.createRetrofit().create(BodyMetricApiClient::class.java)
    }

    fun apiClient(): BodyMetricApiClient = client

    /**
     * The metrics changed since the last body metric sync; a failed call throws.
     */
    suspend fun getBodyMetrics(): List<BodyMetric> {
        // The tracker's stored time is converted to seconds because the API's sync_from is in
        // seconds.
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC).toSeconds()
        val response = client.get(syncFrom)
        if (!response.isSuccessful) throw HttpException(response)
        // A missing result list is read as no changes.
        return mapper.fromJsonModels(response.body()?.result ?: emptyList())
    }

    /** Sends a new metric; the answer holds its remote id. */
    suspend fun postBodyMetric(bodyMetric: BodyMetric): Response<BodyMetricPutResponse> =
        client.post(mapper.toRequestBody(bodyMetric))

    /** Sends a local edit: a metric with a remote id is updated, one without is created. */
    suspend fun putBodyMetric(bodyMetric: BodyMetric): Response<BodyMetricPutResponse> {
        // A metric never sent has no remote id, so the edit becomes a post.
        val remoteId = bodyMetric.remoteId ?: return postBodyMetric(bodyMetric)
        return client.put(remoteId, mapper.toRequestBody(bodyMetric))
    }
}

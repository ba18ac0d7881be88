/*
 * Loads the definitions changed since the stored definition sync time and maps them to models,
 * throwing HttpException when the server answers with an error status.
 */
package velrato.android.features.progress.domain.api.bodymetricdefinition.requester

import retrofit2.HttpException
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.progress.domain.api.bodymetricdefinition.client.BodyMetricDefinitionApiClient
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import javax.inject.Inject

/**
 * Fetches the body metric definitions through the monolith Retrofit; a failed call throws.
 */
class BodyMetricDefinitionRequester @Inject constructor() {

    @Inject
    lateinit var mapper: BodyMetricDefinitionMapper

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    suspend fun fetch(): List<BodyMetricDefinition> {
        // The stored time is sent in seconds, as the endpoint expects.
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION).toSeconds()
        // A new Retrofit instance and client are built on every fetch rather than kept in a field.
        val response = monolithRetrofitFactory.createRetrofit()
            .create(BodyMetricDefinitionApiClient::class.java)
            .get(syncFrom)
        if (!response.isSuccessful) throw HttpException(response)
        // A null result list maps to an empty list, so no changes yields no definitions.
        return mapper.toModels(response.body()?.result ?: emptyList())
    }
}

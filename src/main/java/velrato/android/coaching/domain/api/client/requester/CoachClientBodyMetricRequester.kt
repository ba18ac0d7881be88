/*
 * Holds the injected body metric mapper and the monolith Retrofit factory that body metric
 * requests for a coach's client build on. Both are set by field injection after construction.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import javax.inject.Inject

/**
 * Body metric calls for the coach's selected client, through the monolith Retrofit.
 */
class CoachClientBodyMetricRequester @Inject constructor() {

    @Inject
    lateinit var mapper: BodyMetricMapper

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory
}

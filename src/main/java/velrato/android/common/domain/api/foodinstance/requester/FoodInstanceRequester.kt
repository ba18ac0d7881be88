/*
 * Downloads every food instance page by page through the GetAllByPaginationV0 base. Each page is
 * fetched with FoodInstanceApiRequestGet, turned into JSON models by the injected parser, and
 * mapped to FoodInstance entities by the injected mapper. When a page listener is set, each page's
 * list is first stored in foodInstances, then passed through the Single that the listener's mapper
 * returns, and afterwards the stored list is emitted again. Because foodInstances is overwritten
 * on every page, it only ever holds the latest page.
 */
package velrato.android.common.domain.api.foodinstance.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.pagination.GetAllByPaginationV0
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestGet
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceApiResponseParser
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle
import javax.inject.Inject

class FoodInstanceRequester @Inject
constructor() : ApiRequester() {

    // Must be injected before any page is parsed; parseResponse reads it, and an uninjected
    // lateinit property throws on access.
    @Inject
    lateinit var foodInstanceApiResponseParser: FoodInstanceApiResponseParser

    @Inject
    lateinit var foodInstanceMapper: FoodInstanceMapper

    // Checked separately for each page in parseItems, so setting or clearing it changes how later
    // pages are handled.
    var pageLoadedListener: OnPageLoadedListener? = null

    // Food instances of the most recently parsed page, set before the page listener runs.
    var foodInstances: List<FoodInstance> = ArrayList()

    // Every access creates a new Single with a new paginator, and nothing is requested until it is
    // subscribed.
    val allFoodInstances: Single<List<FoodInstance>>
        get() = Single.create(GetAllFoodInstancesByPagination())

    interface OnPageLoadedListener {

        // Called once for every page; the Number its Single emits is discarded, and only the
        // completion of that Single is awaited.
        fun createPageMapper(): Func1<List<FoodInstance>, Single<Number>>
    }

    inner class GetAllFoodInstancesByPagination : GetAllByPaginationV0<FoodInstance>() {

        override fun fetchPage(page: Int, maxResults: Int): Single<ApiResponse> {
            return request(FoodInstanceApiRequestGet(page, maxResults))
        }

        override fun parseItems(apiResponse: ApiResponse): Single<List<FoodInstance>> {
            // Without a listener, the parsed page passes straight through and foodInstances is
            // left unchanged. With one, the last map reads the outer foodInstances property, so
            // the page stored two steps earlier is what gets emitted.
            return if (pageLoadedListener == null) {
                parseResponse(this@FoodInstanceRequester, apiResponse)
            } else parseResponse(this@FoodInstanceRequester, apiResponse)
                    .map { foodInstances ->
                        this@FoodInstanceRequester.foodInstances = foodInstances
                        foodInstances
                    }
                    .flatMap(pageLoadedListener?.createPageMapper())
                    .map { foodInstances }
        }
    }

    companion object {

        /**
         * The requester is passed in because the companion object has no instance of its own. The
         * response is wrapped in a Single that emits it synchronously, so both mapping steps run
         * on the subscribing thread.
         */
        private fun parseResponse(requester: FoodInstanceRequester, response: ApiResponse): Single<List<FoodInstance>> {
            return ScalarSynchronousSingle.create(response)
                    .map(ParseApiResponseToJsonModels(requester.foodInstanceApiResponseParser))
                    .map(MapJsonModelsToEntities(requester.foodInstanceMapper))
        }
    }
}

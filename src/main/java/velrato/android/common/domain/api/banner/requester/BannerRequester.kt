/*
 * Downloads club banners as an RxJava Single. The banner GET request is sent through the
 * ApiRequester base, the injected parser turns its response into JSON models, and the injected
 * mapper turns those models into Banner entities.
 */
package velrato.android.common.domain.api.banner.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.banner.request.BannerApiRequestGet
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.model.banner.BannerMapper
import rx.Single
import javax.inject.Inject

/**
 * Downloads the club banners. The parser and mapper are field-injected.
 */
class BannerRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var apiResponseParser: BannerApiResponseParser

    @Inject
    lateinit var mapper: BannerMapper

    /**
     * Both injected fields are read while the chain is built, so they must be set before this runs
     * or the lateinit access throws.
     */
    fun requestBanners(): Single<List<Banner>> {
        return request(BannerApiRequestGet())
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(mapper))
    }
}

/*
 * Turns a GET request into a Single of domain definitions in three steps. The base requester sends
 * the request, the injected parser turns the response body into JSON models, and the mapper
 * converts those to ActivityDefinition.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester

import rx.Single
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponseParser
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import javax.inject.Inject

/**
 * Requests activity definitions from the API and maps them to ActivityDefinition.
 */
class ActivityDefinitionRequester @Inject constructor() : ApiRequester() {

    /**
     * Both injected fields must be set before requestActivityDefinitions is called.
     */
    @Inject
    lateinit var apiResponseParser: ActivityDefinitionApiResponseParser

    @Inject
    lateinit var mapper: ActivityDefinitionMapper

    fun requestActivityDefinitions(request: ApiRequestGet): Single<List<ActivityDefinition>> {
        // An exception thrown while parsing or mapping ends the Single with an error instead of a
        // value.
        return request(request)
            .map(ParseApiResponseToJsonModels(apiResponseParser))
            .map { jsonModels -> mapper.fromJsonModels(jsonModels) }
    }
}

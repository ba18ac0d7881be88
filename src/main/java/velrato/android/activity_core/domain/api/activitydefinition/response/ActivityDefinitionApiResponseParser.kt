/*
 * Parser of the definitions endpoint that gives its base class the concrete response type.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.data.json.ApiResponseParser
import javax.inject.Inject

class ActivityDefinitionApiResponseParser @Inject constructor() :
    ApiResponseParser<ActivityDefinitionApiResponse, ActivityDefinitionJsonModel>() {

    /**
     * The concrete class is given here because the generic type argument is not available at
     * runtime.
     */
    override val apiResponseType: Class<ActivityDefinitionApiResponse>
        get() = ActivityDefinitionApiResponse::class.java
}

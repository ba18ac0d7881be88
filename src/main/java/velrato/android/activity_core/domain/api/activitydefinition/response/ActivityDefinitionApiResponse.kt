/*
 * Response model that LoganSquare binds from the definitions endpoint's JSON.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.common.data.api.response.BaseApiResponse

/**
 * A page of activity definitions under the key "result".
 */
@JsonObject
class ActivityDefinitionApiResponse : BaseApiResponse<ActivityDefinitionJsonModel>() {
    /**
     * Overrides the base list so that the "result" key fills it; it starts empty, so a body
     * without the key leaves no definitions.
     */
    @JsonField(name = arrayOf("result"))
    override var results: List<ActivityDefinitionJsonModel> = ArrayList()
}

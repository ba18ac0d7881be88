/*
 * Holds the club goals read from an API answer and hands them to the base response as its results.
 */
package velrato.android.common.domain.api.clubgoal.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class ClubGoalApiResponse : BaseApiResponse<ClubGoalJsonModel>() {
    @JsonField
    var result: MutableList<ClubGoalJsonModel> = mutableListOf()

    /**
     * This returns the result list itself, so it is empty, not null, when the answer had no
     * "result" key.
     */
    override val results: List<ClubGoalJsonModel>
        get() = result
}

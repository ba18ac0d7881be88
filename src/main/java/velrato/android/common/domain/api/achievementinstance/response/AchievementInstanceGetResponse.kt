/*
 * Holds the body of an achievement-instance GET response: status code and message, result count,
 * timestamp and the result list, filling the properties of BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.achievementinstance.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

/**
 * With generateAdapter = true, Moshi uses AchievementInstanceGetResponseJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class AchievementInstanceGetResponse(
    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<AchievementInstanceJsonModel>
) : BaseApiGetResponseV0<AchievementInstanceJsonModel>

package velrato.android.common.domain.api.achievementdefinition.response

import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

/** The achievement definitions as the platform returns them; Moshi reads it reflectively. */
data class AchievementDefinitionGetResponse(
    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<AchievementDefinitionJsonModel>
) : BaseApiGetResponseV0<AchievementDefinitionJsonModel>

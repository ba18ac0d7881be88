/*
 * Loads the achievement definitions from the API client and turns each JSON model into a domain
 * AchievementDefinition.
 */
package velrato.android.features.achievements.domain.api.achievementdefinition.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import javax.inject.Inject

/** Fetches the achievement definitions from the platform; a failed call throws. */
class AchievementDefinitionRequester @Inject constructor() {

    @Inject lateinit var mapper: AchievementDefinitionMapper
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Both injected fields must be set before this call, or lateinit access throws; any error from
     * the API call reaches the caller unchanged.
     */
    suspend fun fetchAchievementDefinitions(): List<AchievementDefinition> {
        val response = retrofitApiClient.achievementDefinitionApiClient.getAchievementDefinitions()
        return mapper.fromJsonModels(response.result)
    }
}

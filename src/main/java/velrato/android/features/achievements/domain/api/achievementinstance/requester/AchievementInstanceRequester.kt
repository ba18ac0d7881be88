/*
 * Loads the member's achievement instances from the API client and maps each JSON model to a
 * domain AchievementInstance.
 */
package velrato.android.features.achievements.domain.api.achievementinstance.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import javax.inject.Inject

/** Fetches the achievement instances from the platform; a failed call throws. */
class AchievementInstanceRequester @Inject constructor() {

    @Inject lateinit var mapper: AchievementInstanceMapper
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Both lateinit fields must be injected before this is called; a failing API call throws
     * straight to the caller, since nothing here catches it.
     */
    suspend fun fetchAchievementInstances(): List<AchievementInstance> {
        val response = retrofitApiClient.achievementInstanceApiClient.getAchievementInstances()
        return mapper.fromJsonModels(response.result)
    }
}

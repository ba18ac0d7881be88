package velrato.android.common.domain.api.achievementdefinition.client

import retrofit2.http.GET
import velrato.android.common.domain.api.achievementdefinition.response.AchievementDefinitionGetResponse

/**
 * Retrofit client for achievement definitions. Created by RetrofitApiClient.
 */
interface AchievementDefinitionApiClient {
    /** Every achievement definition of the platform; a failed call throws. */
    @GET("v0/achievement_definition")
    suspend fun getAchievementDefinitions(): AchievementDefinitionGetResponse
}

package velrato.android.common.domain.api.achievementinstance.client

import retrofit2.http.GET
import velrato.android.common.domain.api.achievementinstance.response.AchievementInstanceGetResponse

/**
 * Retrofit client for achievement instances. Created by RetrofitApiClient.
 */
interface AchievementInstanceApiClient {
    /** The user's progress on every achievement; a failed call throws. */
    @GET("v0/achievement_instance")
    suspend fun getAchievementInstances(): AchievementInstanceGetResponse
}

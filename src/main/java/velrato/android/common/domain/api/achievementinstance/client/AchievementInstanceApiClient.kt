package velrato.android.common.domain.api.achievementinstance.client

/**
 * Retrofit client for achievement instances. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface AchievementInstanceApiClient

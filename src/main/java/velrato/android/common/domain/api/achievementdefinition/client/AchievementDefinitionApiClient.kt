package velrato.android.common.domain.api.achievementdefinition.client

/**
 * Retrofit client for achievement definitions. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface AchievementDefinitionApiClient

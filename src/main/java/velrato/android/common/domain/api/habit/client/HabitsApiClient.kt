package velrato.android.common.domain.api.habit.client

/**
 * Retrofit client for habits. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface HabitsApiClient

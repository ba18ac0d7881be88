package velrato.android.common.domain.api.challenge.client

/**
 * Retrofit client for challenges. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface ChallengeApiClient

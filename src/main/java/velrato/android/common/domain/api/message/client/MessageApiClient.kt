package velrato.android.common.domain.api.message.client

/**
 * Retrofit client for messages. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface MessageApiClient

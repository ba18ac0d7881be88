package velrato.android.common.domain.api.clubservices.client

/**
 * Retrofit client for club services. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface ClubServicesApiClient

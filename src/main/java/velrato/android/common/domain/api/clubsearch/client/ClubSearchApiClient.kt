package velrato.android.common.domain.api.clubsearch.client

/**
 * Retrofit client for club search. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface ClubSearchApiClient

package velrato.android.common.domain.api.trainingsession.client

/**
 * Retrofit client for training sessions. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface TrainingSessionApiClient

package velrato.android.common.domain.api.schedule.client

/**
 * Retrofit client for club schedules. Created by RetrofitApiClient; no call in this part of the tree
 * uses it yet, so it declares no endpoints.
 */
interface ScheduleApiClient

/*
 * Loads a user's activities from the API in pages of 500 since the last stored activity sync time,
 * then maps the JSON models into Activity objects. fetchAll starts at page 1. appendPages keeps
 * asking fetchActivitiesPage for the next page while the previous one came back full, adding each
 * page to one shared list. toRequestBody goes the other way and builds the JSON body for one
 * activity. Along the way it overwrites the activity's duration for time-based activities.
 */
package velrato.android.activity_core.domain.api.activity.requester

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.extensions.mapNotNullParallel
import velrato.android.logging.Logger
import retrofit2.Response
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Requests activities from the API.
 */
open class ActivityRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: ActivityMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /**
     * The sync timestamp is loaded in seconds on each call. The page size of 500 here must match
     * the full-page check in fetchActivitiesPage.
     */
    open suspend fun fetchActivityPage(page: Int): Response<ActivityGetResponse> {
        val latestSyncTimestamp = CommonSyncTimestampTracker
                .loadTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
                .toSeconds()

        return activityCoreApiClient.activityApi.get(latestSyncTimestamp, 500, page)
    }

    /**
     * The Boolean is true only when the page held exactly 500 results. Any failed response,
     * missing body or thrown error returns an empty list and false, which ends paging.
     */
    suspend fun fetchActivitiesPage(page: Int): Pair<List<ActivityJsonModel>, Boolean> {
        try {
            val response = fetchActivityPage(page)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // For example, a result_count of 500 requests another page, while 37 stops.
                return Pair(body.result, body.result_count == 500)
            }
        } catch (e: Throwable) {
            Logger.recordException(e)
        }
        return Pair(emptyList(), false)
    }

    /**
     * Fetch all activities.
     */
    suspend fun fetchAll(): List<Activity> {
        // Paging begins at page 1 with a new, empty list.
        val activityJsonModels = appendPages(mutableListOf(), 1)

        // With more than 500 models the list is split into chunks of 100 and mapped in parallel.
        // For example, 1200 models give 12 chunks, whose results are flattened back into one list.
        return if (activityJsonModels.size > 500) {
            // Large lists are mapped in chunks on separate coroutines.
            val chunkSize = 100

            activityJsonModels.chunked(chunkSize).mapNotNullParallel { chunk ->
                mapper.fromJsonModels(chunk)
            }.flatten()
        } else {
            mapper.fromJsonModels(activityJsonModels)
        }
    }

    /**
     * The list passed in is changed in place and returned. Pages of 500, 500 and 37 take three
     * calls, leave 1037 models, and recurse once per full page.
     */
    suspend fun appendPages(
            activityJsonModels: MutableList<ActivityJsonModel>,
            page: Int
    ): MutableList<ActivityJsonModel> {
        val result = fetchActivitiesPage(page)
        val modelPage = result.first
        val shouldFetchNextPage = result.second
        activityJsonModels.addAll(modelPage)

        // If a later page fails, the pages already added are kept and returned as the whole
        // result.
        if (shouldFetchNextPage) {
            return appendPages(activityJsonModels, page + 1)
        }

        return activityJsonModels
    }

    fun toRequestBody(activity: Activity): ActivityJsonRequestBody {
        val mapper = mapper

        // Derive the duration from the sets for time-based activities
        if (activity.setType == SetType.SECONDS) {
            // For SECONDS activities, the stored duration is replaced by the sum of order plus
            // amount over every set with a positive amount. For example, sets (amount 30, order
            // 60) and (amount 45, order 60) give 195 seconds. Sets with an amount of zero add
            // nothing.
            var totalDuration = 0L

            for (set in activity.sets) {
                val reps = set.amount
                if (reps > 0) {
                    totalDuration += (set.order + reps).toLong()
                }
            }

            activity.duration = Duration(totalDuration, TimeUnit.SECONDS)
        }

        // Missing notes become empty strings, so both note keys are always sent.
        val notes = activity.coachNote ?: ""
        val personalNotes = activity.personalNote ?: ""

        // Compose the body
        return ActivityJsonRequestBody(
                activity.activityDefinitionId,
                activity.activityInstanceId,
                activity.userId,
                activity.planDefinitionId,
                activity.planInstanceId,
                activity.planDayIndex,
                activity.order,
                activity.timestamp,
                activity.modified,
                activity.isDone,
                activity.kcal,
                activity.duration,
                activity.distance,
                activity.velocity,
                activity.setType,
                activity.sets,
                activity.steps,
                activity.restAfterExercise,
                activity.externalActivityId,
                activity.externalOrigin,
                activity.clientId,
                activity.linkedToNextInOrder,
                notes,
                personalNotes,
                activity.originalActivityInstanceId
        )
    }
}

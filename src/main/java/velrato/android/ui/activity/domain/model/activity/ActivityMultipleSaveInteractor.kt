/*
 * Creates activities through ActivityFactory and stores them through ActivityDataMapper. Suspend
 * calls save on a diary day, optionally tied to a plan instance; an Rx Single saves on a plan
 * definition day. The lateinit fields come from field injection and must be set before any method
 * runs.
 */
package velrato.android.ui.activity.domain.model.activity

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import javax.inject.Inject

/**
 * Saves several activities at once, one new activity per selected activity definition.
 */
class ActivityMultipleSaveInteractor @Inject constructor() {

    @Inject
    lateinit var activityFactory: ActivityFactory
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * New activities on the given day, placed after the ones already there.
     */
    suspend fun save(selection: ActivityBrowserResult.Selection, day: Timestamp): List<Activity> =
        insert(createForDay(selection, day))

    /**
     * Like save, with the activities placed in the plan instance (local id, remote id).
     */
    suspend fun saveToPlanInstance(
        selection: ActivityBrowserResult.Selection,
        day: Timestamp,
        planInstanceIds: Pair<Long, Long>
    ): List<Activity> {
        val activities = createForDay(selection, day)
        for (activity in activities) {
            // first is the local id and second the remote id; both are set before the single
            // insert, so they are stored with the activities.
            activity.planInstanceLocalId = planInstanceIds.first
            activity.planInstanceId = planInstanceIds.second
        }
        return insert(activities)
    }

    /**
     * New activities on one day of a plan definition; emits the saved activities.
     */
    fun save(activityDefinitionRemoteIds: List<Long>, planDefinitionLocalId: Long, day: Int): Single<List<Any>> {
        // An empty id list emits an empty list without calling the factory or the database.
        if (activityDefinitionRemoteIds.isEmpty()) {
            return Single.just(emptyList())
        }
        val infos = activityDefinitionRemoteIds.map { activityFactory.createNewForWorkout(it, planDefinitionLocalId, day) }
        // zip emits once every factory Single has emitted, keeping each result's activity and
        // dropping infos without one. flatMap then inserts them and emits the same list once the
        // insert emits.
        return Single.zip(infos) { results -> results.mapNotNull { (it as ActivityInfo).activity } }
            .flatMap { activities ->
                activityDataMapper.insertActivities(activities).map { activities as List<Any> }
            }
    }

    /**
     * Activities are created with the user's current weight for the selection's activity ids;
     * infos without an activity are dropped.
     */
    private suspend fun createForDay(selection: ActivityBrowserResult.Selection, day: Timestamp): List<Activity> =
        activityFactory.createNewForDay(userDetails.userWeight, selection.activityIds, day).mapNotNull { it.activity }

    private suspend fun insert(activities: List<Activity>): List<Activity> {
        // An empty list skips the database call and is returned unchanged.
        if (activities.isNotEmpty()) {
            activityDataMapper.insertActivitiesAsync(activities)
        }
        return activities
    }
}

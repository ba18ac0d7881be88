/*
 * Turns Activity objects into writes against the activity table, with Rx Single versions and
 * suspend versions of the same operations. Full rows come from the injected ActivityMapper, while
 * delete marking writes a one-column ContentValues. Activities linked to a plan instance stay in
 * the table flagged DELETED = 1; unlinked ones are removed, in both markAsDeleted forms.
 */
package velrato.android.activity_core.domain.db.activity

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.operation.DeleteActivitiesByLocalId
import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.db.activity.operation.UpdateActivitiesByLocalId
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.DataMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single

class ActivityDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    fun updateActivity(activity: Activity): Single<Int> {
        // Builds the whole row from activityMapper, so every mapped column is overwritten for the
        // activity's local id. The Single emits the operation's Int result.
        return UpdateActivitiesByLocalId(activity, activityMapper.toContentValues(activity))
            .asSingle()
    }

    fun markAsDeleted(activity: Activity): Single<Int> {
        // For example, an activity with planInstanceLocalId 7 gets DELETED = 1 and stays in the
        // table; one with null goes through deleteActivity.
        return if (activity.planInstanceLocalId != null) {
            val contentValues = ContentValues()
            contentValues.put(ActivityTable.DELETED, 1)
            UpdateActivitiesByLocalId(activity, contentValues).asSingle()

        } else {
            deleteActivity(activity)
        }
    }

    fun unmarkAsDeleted(activity: Activity): Single<Int> {
        val contentValues = ContentValues()
        contentValues.put(ActivityTable.DIRTY, 0)

        return UpdateActivitiesByLocalId(activity, contentValues).asSingle()

    }

    fun deleteActivity(activity: Activity): Single<Int> {
        return DeleteActivitiesByLocalId(listOf(activity)).asSingle()
    }

    fun insertActivity(activity: Activity): Single<Int> {
        // Wraps the single activity in a list, so single and bulk inserts share InsertActivities.
        return insertActivities(listOf(activity))
    }

    fun insertActivities(activities: List<Activity>): Single<Int> {
        return InsertActivities(activities).asSingle()
    }

    suspend fun insertActivityAsync(activity: Activity): Int {
        return InsertActivities(listOf(activity)).execute()
    }

    suspend fun insertActivitiesAsync(activities: List<Activity>): Int {
        return InsertActivities(activities).execute()
    }

    suspend fun updateByLocalIdAsync(activity: Activity, contentValues: ContentValues?): Int {
        return withContext(Dispatchers.IO) {
            // A null contentValues means a full-row update from activityMapper; a non-null one
            // writes only its own columns.
            val contentValuesToInsert = contentValues ?: activityMapper.toContentValues(activity)
            UpdateActivitiesByLocalId(activity, contentValuesToInsert).execute()
        }
    }

    suspend fun markAsDeletedAsync(activity: Activity) {
        withContext(Dispatchers.IO) {
            if (activity.planInstanceLocalId != null) {
                val contentValues = ContentValues()
                contentValues.put(ActivityTable.DELETED, 1)
                // Its Int result is dropped, so markAsDeletedAsync returns Unit in either branch.
                updateByLocalIdAsync(activity, contentValues)
            } else {
                DeleteActivitiesByLocalId(listOf(activity)).execute()
            }
        }
    }
}

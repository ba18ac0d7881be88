/*
 * Applies the given ContentValues to one activity's actinst row, found by its local _id, and
 * returns how many rows were updated. The caller decides which columns change through values.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateActivitiesByLocalId(activity: Activity, val values: ContentValues) : AsyncDatabaseListTransaction<Activity>(listOf(activity)) {

    override fun countItem(activity: Activity): Int {
        return database.update("actinst", values, entityIdClause("_id", activity.id), longArgs(activity.id))
    }
}

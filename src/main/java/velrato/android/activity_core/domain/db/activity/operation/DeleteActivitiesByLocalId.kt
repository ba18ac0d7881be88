/*
 * Removes each given activity's actinst row by its local _id, one delete per activity. countItem
 * returns the number of rows removed for that activity.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteActivitiesByLocalId(activities: List<Activity>) : AsyncDatabaseListTransaction<Activity>(activities) {

    override fun countItem(activity: Activity): Int {
        return database.delete("actinst", entityIdClause("_id", activity.id), longArgs(activity.id))
    }
}

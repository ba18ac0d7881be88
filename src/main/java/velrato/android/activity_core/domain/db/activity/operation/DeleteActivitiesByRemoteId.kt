/*
 * Removes every actinst row whose actinstid equals an activity's activityInstanceId, one delete
 * per activity. Several rows sharing that id are all removed and counted for that item.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteActivitiesByRemoteId(activities: List<Activity>) : AsyncDatabaseListTransaction<Activity>(activities) {

    override fun countItem(activity: Activity): Int {
        return database.delete("actinst", entityIdClause("actinstid", activity.activityInstanceId), longArgs(activity.activityInstanceId))
    }
}

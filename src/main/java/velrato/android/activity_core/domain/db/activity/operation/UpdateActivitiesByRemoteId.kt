package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Operation that will update information on one activity.
 * It will list all activities with 1 activity and perform an update to the database.
 */
class UpdateActivitiesByRemoteId(
    activity: Activity,
    val contentValues : ContentValues
) : AsyncDatabaseListTransaction<Activity>(listOf(activity)) {

    /**
     * The activity's id is used as the remote id, so only rows whose actinstid matches it are
     * updated; the returned count is zero when no row has that id.
     */
    override fun countItem(activity: Activity): Int {
        val remoteId = activity.id
        return database.update("actinst", contentValues, entityIdClause("actinstid", remoteId), longArgs(remoteId))
    }
}

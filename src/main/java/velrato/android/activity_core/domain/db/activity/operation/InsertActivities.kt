/*
 * Inserts each activity as a new actinst row, using ActivityMapper to build its column values. The
 * new row id is written back into the activity object, so callers holding that object see its
 * local id.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

class InsertActivities(activities: List<Activity>) : AsyncDatabaseListTransaction<Activity>(activities) {

    @Inject
    internal lateinit var activityMapper: ActivityMapper

    /**
     * The mapper is taken straight from a freshly built component rather than injected, so it is
     * set before countItem runs.
     */
    init {
        activityMapper = (DaggerActivityCoreDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build() as DaggerActivityCoreDatabaseOperationComponent)
            .getActivityMapper()
    }

    override fun countItem(activity: Activity): Int {
        val rowId: Long = database.insert("actinst", null, activityMapper.toContentValues(activity))
        // Only a positive row id is written back; otherwise activity.id keeps its earlier value.
        // The returned Int is the row id itself, not a row count.
        if (rowId > 0) {
            activity.id = rowId
        }
        return rowId.toInt()
    }
}

/*
 * A Func1 step that maps a list of activities to the Single returned by
 * ActivityDataMapper.insertActivities. Its shape lets it serve as a flatMap function in an Rx
 * chain.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

class InsertActivitiesAction : Func1<List<Activity>, Single<Int>> {

    @Inject
    internal lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Each instance of this action builds its own component and gives a new ActivityDataMapper
     * that component's ActivityMapper.
     */
    init {
        val activityCoreDatabaseComponent = DaggerActivityCoreDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build() as DaggerActivityCoreDatabaseOperationComponent
        activityDataMapper = ActivityDataMapper().apply { activityMapper = activityCoreDatabaseComponent.getActivityMapper() }
    }

    /**
     * The list is passed on unchanged, so an empty list reaches insertActivities as it is.
     */
    override fun call(activities: List<Activity>): Single<Int> {
        return activityDataMapper.insertActivities(activities)
    }
}

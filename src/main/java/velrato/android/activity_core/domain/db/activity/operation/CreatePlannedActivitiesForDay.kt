/*
 * Loads the activity rows that have no timestamp and are not deleted, filtered by userId and
 * clubId, and turns each one into a copied Activity for the given day. The query's cursor goes
 * through MapCursorToLocalIds to become a list of row ids. That list is zipped with the maximum
 * order for the day from ActivityRepository. ZipCreatePlannedActivitiesForDay then turns each id
 * into a Single that loads its info and copies it through PlannedActivityCopier.
 * MergeActivitiesIntoList waits for all of those Singles and emits one list. The init block sets
 * every lateinit field before loadPlannedActivities can run.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.database.Cursor
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.Single
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers

class CreatePlannedActivitiesForDay(
    val userId: Long,
    val clubId: Int,
    val planInstanceId: Long,
    val day: Timestamp,
    val userWeight: UserWeight
    ) {
    @Inject
    internal lateinit var activityRepository: ActivityRepository
    @Inject
    internal lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject
    internal lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject
    internal lateinit var userDetails: UserDetails

    /**
     * Builds the component once and fills each field by hand. The info repository gets its own
     * ActivityRepository, separate from activityRepository, and an ActivityInstructionRepository
     * that has no mapper set here.
     */
    init {
        val activityCoreDatabaseComponent = DaggerActivityCoreDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build() as DaggerActivityCoreDatabaseOperationComponent
        activityRepository = ActivityRepository().apply { activityMapper = activityCoreDatabaseComponent.getActivityMapper() }
        val infoRepository = ActivityInfoRepository()
        infoRepository.activityRepository = ActivityRepository().apply { activityMapper = activityCoreDatabaseComponent.getActivityMapper() }
        infoRepository.activityDefinitionRepository = ActivityDefinitionRepository().apply {
            mapper = activityCoreDatabaseComponent.getActivityDefinitionMapper()
        }
        infoRepository.activityInstructionRepository = ActivityInstructionRepository()
        // result is not used
        activityCoreDatabaseComponent.getActivityCalorieCalculator()
        activityInfoRepository = infoRepository
        activityCalorieCalculator = activityCoreDatabaseComponent.getActivityCalorieCalculator()
        userDetails = activityCoreDatabaseComponent.getUserDetails()
    }

    /**
     * zipWith combines the id list and the max order only after both have emitted. Subscription
     * and downstream work both run on the io scheduler. When no row matches, the result is an
     * empty list.
     */
    fun loadPlannedActivities(): Single<List<Activity>> {
        val query = SqlQueryBuilder()
            .selectColumns("_id")
            .from("actinst")
            .where(ActivityTable.TIMESTAMP).isNull()
            .and(ActivityTable.PLAN_DEFINITION_LOCAL_ID).equalTo(userId)
            .and(ActivityTable.DAY_ID).equalTo(clubId)
            .and(ActivityTable.DELETED).equalTo(0)
            .build()
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToLocalIds())
            .zipWith(activityRepository.findMaxOrderForDay(userWeight.userId, day), ZipCreatePlannedActivitiesForDay())
            .flatMap(MergeActivitiesIntoList())
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    inner class MapCursorToLocalIds : Func1<Cursor, List<Long>> {
        /**
         * moveToNext starts before the first row, so an empty cursor gives an empty list. The
         * cursor is closed here, so nothing downstream can read it again.
         */
        override fun call(cursor: Cursor): List<Long> {
            val localIds = ArrayList<Long>()
            while (cursor.moveToNext()) {
                localIds.add(CursorHelper.getLong(cursor, "_id"))
            }
            cursor.close()
            return localIds
        }
    }

    inner class ZipCreatePlannedActivitiesForDay : Func2<List<Number>, Int, List<Single<Activity?>>> {
        /**
         * Creates one lookup Single per id and keeps the input order. activityDayId is the value
         * from findMaxOrderForDay, and it is passed unchanged to every copier: ids [4, 9] with 3
         * give two Singles, both copied with 3.
         */
        override fun call(activityLocalIds: List<Number>, activityDayId: Int): List<Single<Activity?>> {
            @Suppress("UNCHECKED_CAST")
            val rxTests = ArrayList<Single<Activity?>>()
            activityLocalIds.forEach { activityLocalId ->
                rxTests.add(activityInfoRepository.findByActivityLocalId(activityLocalId.toLong())
                    .map(PlannedActivityCopier(this@CreatePlannedActivitiesForDay, activityDayId)))
            }
            return rxTests
        }
    }

    // Combines the per-activity singles into a single list
    inner class MergeActivitiesIntoList : Func1<List<Single<Activity?>>, Single<out List<Activity>>> {
        /**
         * Single.zip emits once every Single has succeeded, and one failure fails the whole
         * result. Entries the copier mapped to null are dropped, so the list can be shorter than
         * the input. An empty input is answered with Single.just, so there is nothing to zip.
         */
        override fun call(singles: List<Single<Activity?>>): Single<out List<Activity>> {
            return if (singles.isEmpty()) {
                Single.just(ArrayList<Activity>())
            } else {
                Single.zip(singles) { args -> args.filterNotNull().map { it as Activity } }
            }
        }
    }
}

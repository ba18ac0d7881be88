package activityplayer

import com.google.firebase.components.e_2
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.DispatchingFunc1
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.sync.task.usersettings.SyncResponseMapper
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel
import rx.Single
import rx.functions.Func1

/**
 * Mode 0 stores the info on the page model and passes it on; any other mode returns a Single that may add a 1RM
 * based set first.
 */
class ActivityInfoMapper(val model: ActivityPlayerPageModel, val mode: Int) : Func1<Any?, Any?> {
    override fun call(activityInfo: Any?): Any? {
        return when (mode) {
            0 -> {
                val activityInfoModel = activityInfo as ActivityInfo
                model.activityInfo = activityInfoModel
                activityInfoModel
            }
            else -> {
                // A null info is allowed here and yields a Single of null instead of failing.
                val info = activityInfo as ActivityInfo?
                val single: Single<*>

                if (info != null) {
                    val definition = info.definition

                    // The 1RM step only runs for unfinished reps activities that use weights;
                    // info.activity must be non-null once usesWeights is true.
                    val shouldApply1RM =
                        definition.usesWeights && !info.activity!!.isDone && info.activity!!.setType === SetType.REPS

                    if (shouldApply1RM) {
                        val apply1RMSingle = model.Apply1RMToActivityInfo()
                        val activity = info.activity!!
                        val isRepsActivity = activity.setType === SetType.REPS
                        val userId = activity.userId
                        val calculatedSingle: Single<*>

                        // Without a user id there is no history to query, so the info passes
                        // through unchanged.
                        if (isRepsActivity && userId != null) {
                            val definitionKey = definition.remoteId

                            val activityRepo = model.activityRepository

                            // Most recent instances of this definition, used to derive the 1RM based set
                            val activityInstanceQuery = e_2.e()
                            activityInstanceQuery.from("actinst")
                            activityInstanceQuery.where(ActivityTable.ACTIVITY_DEFINITION_ID)
                            activityInstanceQuery.equalTo(definitionKey)
                            // Only finished, undeleted instances of the same user count toward the
                            // history.
                            e_2.x(activityInstanceQuery, ActivityTable.DONE, 1)
                            e_2.x(activityInstanceQuery, ActivityTable.DELETED, 0)
                            activityInstanceQuery.and(ActivityTable.USER_ID)
                            activityInstanceQuery.equalTo(userId)
                            // Newest first, with ORD breaking ties within one timestamp, so the
                            // first reps activity found is the latest one.
                            activityInstanceQuery.orderBy(
                                ActivityTable.TIMESTAMP + " DESC",
                                ActivityTable.ORD + " DESC",
                            )
                            // At most ten past instances are read, keeping the query bounded.
                            activityInstanceQuery.limit(10)
                            calculatedSingle = activityRepo.find(activityInstanceQuery.build())
                                .map(SyncResponseMapper.FIRST_REPS_ACTIVITY)
                                .map(apply1RMSingle.Add1RMCalculatedSet(info) as Func1<Any?, ActivityInfo>)
                        } else {
                            calculatedSingle = Single.just(info)
                        }
                        // Both the calculated and the unchanged path end in the same
                        // DispatchingFunc1 step with mode 4.
                        single = calculatedSingle.flatMap(
                            DispatchingFunc1(
                                model,
                                info,
                                4,
                            ) as Func1<Any?, Single<Any?>>,
                        )
                    } else {
                        single = Single.just(info)
                    }
                } else {
                    single = Single.just(null)
                }
                single
            }
        }
    }
}

/*
 * Holds the player page's current ActivityInfo and its injected repositories and mapper, plus two
 * RxJava Func1 adapters for building a chain. Add1RMCalculatedSet takes an activity whose sets
 * were computed from a one-rep max. It rewrites the original activity's sets so that each set's
 * weight suits that set's own rep count. ReturnActivityInfo discards its Int input and passes a
 * captured ActivityInfo down the chain.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Weight
import javax.inject.Inject
import kotlin.math.roundToInt
import rx.functions.Func1

class ActivityPlayerPageModel @Inject constructor() {
    /**
     * Must be assigned before it is read, for example by SaveSubscription, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityInfo: ActivityInfo

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityRepository: ActivityRepository

    inner class Apply1RMToActivityInfo {
        inner class Add1RMCalculatedSet(private val activity: ActivityInfo) : Func1<Activity?, ActivityInfo> {
            /**
             * A null input leaves the activity untouched. Otherwise the same ActivityInfo instance
             * is changed in place and returned.
             */
            override fun call(calculatedActivity: Activity?): ActivityInfo {
                calculatedActivity?.let {
                    // Throws NullPointerException if the ActivityInfo has no activity.
                    val originalActivity = activity.activity!!
                    val originalSets = originalActivity.sets
                    val calculatedSets = calculatedActivity.sets
                    val biggerSets = ArrayList<StrengthSet>()
                    // Original and calculated sets are paired by index. If the calculated list is
                    // shorter, its missing entries fall to the catch and the original set is kept.
                    for (i in originalSets.indices) {
                        val set = originalSets[i]
                        try {
                            val calculatedSet = calculatedSets[i]

                            // Uses 1RM = weight × (1 + reps/30) and then solves for this set's
                            // reps. For example, 10 reps at 60 gives 80; for 5 reps this is 80 /
                            // 1.1667 = 68.57, which ×2 = 137.14, rounds to 137, and /2 gives 68.5.
                            // The unit comes from the original set and the type is forced to REPS.
                            biggerSets.add(
                                StrengthSet(
                                    set.amount,
                                    Weight(
                                        /* Convert 1RM back into the correct weight for this reps, rounded to the nearest .5 */
                                        ((calculatedSet.amount / 30f + 1f) * calculatedSet.weight.value / (set.amount / 30f + 1f) * 2f).roundToInt() / 2f,
                                        set.weight.unit
                                    ),
                                    SetType.REPS,
                                    set.order
                                )
                            )
                        } catch (e: IndexOutOfBoundsException) {
                            biggerSets.add(set)
                        }
                    }

                    // The replaced list is visible to every holder of this ActivityInfo.
                    originalActivity.sets = biggerSets.toMutableList()
                }

                return activity
            }
        }
    }

    inner class ReturnActivityInfo(private val activity: ActivityInfo) : Func1<Int?, ActivityInfo> {
        override fun call(o: Int?): ActivityInfo {
            return activity
        }
    }
}

/*
 * Combines two Rx results into a pair chosen by kind: STRINGS builds a Kotlin Pair of nullable
 * strings, while LIST_AND_GOAL, like any non-zero kind, builds an Android Pair of list and goal.
 */
package velrato.android.common.domain.db.clubmember

import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import rx.functions.Func2

class PairCombiner(val kind: Int) : Func2<Any?, Any?, Any> {

    override fun call(t: Any?, u: Any?): Any {
        return when (kind) {
            0 -> Pair(t as String?, u as String?)
            else -> android.util.Pair(t as List<*>, u as CoachClientGoalInteractor.CoachClientGoal)
        }
    }

    companion object {
        @JvmField
        val STRINGS = PairCombiner(0)

        @JvmField
        val LIST_AND_GOAL = PairCombiner(1)
    }
}

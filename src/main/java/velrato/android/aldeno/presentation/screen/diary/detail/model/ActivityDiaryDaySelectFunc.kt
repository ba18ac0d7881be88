/*
 * Rx Func1 whose variant picks the step: 0 looks up the given activity's definition by id and maps
 * it through a DispatchingFunc1, and any other value marks the given activity info done.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.plandefinition.DispatchingFunc1
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Func1

class ActivityDiaryDaySelectFunc(val interactor: ActivityDiaryDaySelectInteractor, val variant: Int) : Func1<Any?, Any?> {
    override fun call(o: Any?): Any? = when (variant) {
        0 -> {
            // A null input fails at the non-null assertion with a NullPointerException.
            val activity = o as Activity?
            interactor.activityDefinitionRepository.findById(activity!!.activityDefinitionId)
                .map(DispatchingFunc1(activity, interactor, 12))
        }
        else -> {
            val info = o as ActivityInfo?
            interactor.activityInfoInteractor.markDone(info!!)
        }
    }
}

/*
 * Picks how an edited activity is saved through the interactor's data mapper and hands back the
 * resulting Single.
 */
package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.activity_core.domain.model.activity.Activity
import rx.Single
import rx.functions.Func1

class ActivityEditableSaveFunc(private val interactor: ActivityEditableDataSaveInteractor,
    private val mode: Int
) : Func1<Activity?, Single<*>?> {
    override fun call(activity: Activity?): Single<*>? {
        when (mode) {
            // Mode 0 updates and yields null for a null activity; every other mode inserts and
            // throws on null.
            MODE_EDIT -> return activity?.let { interactor.activityDataMapper.updateActivity(it) }
            else ->
                return interactor.activityDataMapper.insertActivity(activity!!)
                    .map(TaggedFunc1(activity, 19))
        }
    }

    companion object {
        private const val MODE_EDIT = 0
    }
}

/*
 * Rx mapping step that sets an activity's link-to-next flag from the fixed mode, marks the
 * activity dirty and returns the Single<Int> from the link interactor's data mapper update.
 */
package app.activity.listitem

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor
import rx.Single
import rx.functions.Func1

@Suppress("utilityClassWithPublicConstructor")
class ActivityLinkToggle(
    private val interactor: ActivityListItemLinkInteractor,
    private val mode: Int
) : Func1<Activity, Single<Int>> {
    override fun call(activity: Activity): Single<Int> {
        val castedActivity = activity
        // Mode 0 unlinks the activity, any other mode links it
        castedActivity.linkedToNextInOrder = mode != 0
        // The flag and the dirty mark are both set on the passed object before updateActivity is
        // called, so the update sees both changes.
        castedActivity.dirty = true
        return interactor.activityDataMapper.updateActivity(castedActivity)
    }
}

/*
 * Rx mapping step whose behaviour depends on which constructor built it. The order-interactor form
 * writes the sort order onto an incoming Activity and returns that activity's update. The
 * profile-interactor form hands the incoming UserProfile and the sort order to
 * UserProfileRetrieveInteractor.getResultForProfile. Input and output are typed Any, so callers
 * must feed the type that matches the constructor they used.
 */
package app.activity.listitem

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemOrderInteractor
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileRetrieveInteractor
import rx.functions.Func1

@Suppress("utilityClassWithPublicConstructor")
class ActivityOrderMapper : Func1<Any, Any> {

    private val mode: Int
    private val sortOrder: Int
    /**
     * Stored as Any and cast back in call; its real type is fixed by the constructor and always
     * matches mode.
     */
    private val interactor: Any

    constructor(interactor: UserProfileRetrieveInteractor, sortOrder: Int) {
        this.mode = 1
        this.interactor = interactor
        this.sortOrder = sortOrder
    }

    constructor(sortOrder: Int, interactor: ActivityListItemOrderInteractor) {
        this.mode = 0
        this.sortOrder = sortOrder
        this.interactor = interactor
    }

    /**
     * A mismatched input, such as a UserProfile given to a mode 0 instance, fails with
     * ClassCastException.
     */
    override fun call(responseObject: Any): Any {
        return when (mode) {
            0 -> {
                val orderInteractor = interactor as ActivityListItemOrderInteractor
                val activity = responseObject as Activity
                activity.updateOrder(sortOrder)
                orderInteractor.activityDataMapper.updateActivity(activity)
            }
            else -> {
                UserProfileRetrieveInteractor.getResultForProfile(
                    interactor as UserProfileRetrieveInteractor,
                    sortOrder,
                    responseObject as UserProfile
                )
            }
        }
    }
}

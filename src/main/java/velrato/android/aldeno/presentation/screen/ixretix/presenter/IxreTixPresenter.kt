/*
 * Holds what the search activity reaches through this presenter: the injected buses, navigator and
 * analytics, plus one subscription set that the activity fills in onResume and clears in onPause.
 * It has no logic of its own, and the activity assigns view at the end of onCreate.
 */
package velrato.android.aldeno.presentation.screen.ixretix.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus
import velrato.android.aldeno.presentation.screen.userlist.UserListBus
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class IxreTixPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Reading this before the activity assigns it throws, as with any lateinit property.
     */
    lateinit var view: IxreTixView

    @Inject
    lateinit var ixreTixBus: IxreTixBus

    @Inject
    lateinit var searchGroupsBus: SearchGroupsBus

    @Inject
    lateinit var userListBus: UserListBus

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptions = CompositeSubscription()

    interface IxreTixView {
        fun isStartedForResult(): Boolean
        fun finishWithResult(item: String, resultCode: Int)
    }
}

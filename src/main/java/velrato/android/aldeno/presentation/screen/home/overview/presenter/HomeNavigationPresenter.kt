/*
 * Drives the home screen's bottom navigation through the `View` contract. `selectTab` updates the
 * view first and then moves the selection between entries of `items`, clamping indices to the
 * list. `setAmountOfUnreadNotifications` fetches the unviewed notification count and shows it on
 * the last tab of the injected interactor's list. It is also called by
 * HomeNavigationPresenterSyncFinishedAction after a sync. `view` is lateinit and must be set
 * before either method is called.
 */
package velrato.android.aldeno.presentation.screen.home.overview.presenter

import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.db.notification.NotificationRepository
import velrato.android.aldeno.presentation.screen.home.overview.model.HomeScreenTabsInteractor
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class HomeNavigationPresenter @Inject constructor() : Presenter() {

    /**
     * Callbacks that the hosting screen implements; positions are tab indices.
     */
    interface View {
        fun setTabs(tabs: List<BottomNavigationItem>)
        fun setTabSelected(position: Int)
        fun updateTabPosition(position: Int)
        fun showSyncProgress()
        fun hideTabs()
        fun setNotificationAmount(position: Int, amount: Int)
    }

    internal lateinit var view: View

    @Inject
    lateinit var notificationRepository: NotificationRepository
    @Inject
    lateinit var syncBus: SyncBus
    @Inject
    lateinit var homeScreenTabsInteractor: HomeScreenTabsInteractor

    var items = ArrayList<BottomNavigationItem>()
    var selectedIndex = 0
    var lastSelectedId: Long = -1

    /**
     * Collects the Rx subscriptions this presenter opens so they can be unsubscribed together.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * The view receives the raw position, and only the list lookups are clamped. Example: with 3
     * items, selectedIndex 5 and position 4, maxIndex is 2, so both fromIndex and toIndex become
     * 2. With an empty list, only the view calls run and selectedIndex stays unchanged. The method
     * always returns true.
     */
    fun selectTab(position: Int, animate: Boolean): Boolean {
        view.updateTabPosition(position)
        view.setTabSelected(position)
        if (!items.isEmpty()) {
            val maxIndex = items.size - 1
            val fromIndex = minOf(selectedIndex, maxIndex)
            val toIndex = minOf(position, maxIndex)
            val fromItem = items[fromIndex]
            val toItem = items[toIndex]
            selectedIndex = toIndex
            // When animating, the old item only hides its title. Otherwise the old item is cleared
            // and refreshed, and the new item redraws its view.
            if (animate) {
                fromItem.navItemView?.hideTitle()
            } else {
                fromItem.navItemView?.clearSelection()
                fromItem.navItemView?.notifyChanged()
                toItem.updateView()
            }
        }
        return true
    }

    /**
     * The count is sized against `homeScreenTabsInteractor.tabs`, not `items`, so the badge
     * position depends on the interactor's list being filled.
     */
    fun setAmountOfUnreadNotifications() {
        val getUnviewedSubscription = RxJavaExtensionsUtils.subscribeOnSuccess(
            RxJavaExtensionsUtils.subscribeIoObserveMainSingle(notificationRepository.getUnviewedCount())
        ) { numberOfUnread ->
            view.setNotificationAmount(homeScreenTabsInteractor.tabs.size - 1, numberOfUnread)
        }
        subscriptions.add(getUnviewedSubscription)
    }

}

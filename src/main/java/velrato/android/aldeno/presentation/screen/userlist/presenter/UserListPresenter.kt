/*
 * Drives a paged user list. attachView checks connectivity, shows the loader and requests page 1.
 * searchPage then asks the overridable createPageSingle for a page of 30 items. Page 1 results
 * replace the list, or report a failure when empty, while later pages are appended. All Rx
 * subscriptions, including bus clicks, share one CompositeSubscription that unsubscribe clears.
 * Subclasses supply data by overriding createPageSingle and can react after bus subscription
 * through onAfterSubscribe.
 */
package velrato.android.aldeno.presentation.screen.userlist.presenter

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.CallbackDispatcher
import velrato.android.aldeno.presentation.screen.userlist.UserListBus
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import javax.inject.Inject
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

open class UserListPresenter<out P : UserListPresenter.View> : ScreenPresenter() {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var userListBus: UserListBus

    @Inject lateinit var networkDetector: NetworkDetector

    /**
     * Set by attachView; searchPage and the result callbacks need it set first, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listView: View

    val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.listView = view
        if (networkDetector.isConnected()) {
            view.hideContent()
            this.listView.showLoader()
            searchPage(1)
        } else {
            view.showNetworkError()
        }
    }

    open fun unsubscribe() {
        // clear unsubscribes all current subscriptions but keeps the composite usable, so
        // subscribeToBus and searchPage can add to it again afterwards.
        subscriptions.clear()
    }

    open fun subscribeToBus() {
        subscriptions.add(userListBus.subscribeToItemClicks(CallbackDispatcher(this, 5)))

        onAfterSubscribe()
    }

    open fun createPageSingle(page: Int, pageSize: Int): Single<List<UserListItem>> {
        return Single.just(ArrayList())
    }

    open fun onAfterSubscribe() {
        /* hook for subclasses */
    }

    fun searchPage(page: Int) {
        listView.getPageSize()

        val userPageSingle = createPageSingle(page , 30).subscribeIoObserveMainSingle()

        // Errors become an empty list before subscribe. A failed page 1 thus reaches
        // OnSearchPageResult and shows no results through onSearchFailed, and a failed later page
        // appends nothing.
        val subscription = userPageSingle.onErrorResumeNext(Single.just(ArrayList<UserListItem>())).subscribe(
                OnSearchPageResult(page) , OnSearchPageError(page))

        subscriptions.add(subscription)
    }

    open fun onSearchFailed() {
        listView.hideLoader()
        listView.showNoResults()
        listView.showErrorMessage()
    }

    inner class OnSearchPageResult(private val page: Int) : Action1<List<UserListItem>> {
        override fun call(listItems: List<UserListItem>) {
            // Only page 1 resets the view: page 2 with zero items calls appendItems with an empty
            // list and leaves the loader as it is.
            if (page == 1) {
                if (listItems.isEmpty()) {
                    onSearchFailed()
                } else {
                    with(listView) {
                        hideLoader()
                        showContent()
                        clearList()
                        setItems(listItems)
                    }
                }
            } else {
                listView.appendItems(listItems)
            }
        }
    }

    inner class OnSearchPageError(private val page: Int) : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors on later pages are ignored, so items already shown stay visible.
            if (page == 1) {
                onSearchFailed()
            }
        }
    }

    interface View {
        fun getPageSize(): Int

        fun showLoader()

        fun hideLoader()

        fun showContent()

        fun hideContent()

        fun setItems(userListItems: List<UserListItem>)

        fun appendItems(userListItems: List<UserListItem>)

        fun clearList()

        fun showNoResults()

        fun showErrorMessage()

        fun showNetworkError()
    }
}

package velrato.android.aldeno.presentation.screen.ixretix._page.group.presenter

import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import app.ixretix.GroupSearchResultHandler
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class SearchGroupsPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var groupRequester: GroupRequester

    @Inject
    lateinit var ixreTixBus: IxreTixBus

    val subscriptions = CompositeSubscription()
    lateinit var view: View
    var query: String? = null

    interface View {
        fun setItems(items: MutableList<SearchGroupsItem>)
        fun addItems(items: List<SearchGroupsItem>)
        fun resetPagination()
        fun isOnlyPostableGroups(): Boolean
        fun hideList()
        fun showList()
        fun showNoContent()
        fun hideNoContent()
    }

    /**
     * GroupSearchResultHandler maps the groups to items: page 1 replaces the list and decides
     * between the list and the empty message; later pages only append. The page size of 30 must
     * match the one given to the pagination handler.
     */
    fun loadPage(page: Int) {
        subscriptions.add(
            groupRequester
                .searchGroups(query, page, 30)
                .subscribeIoObserveMainSingle()
                .subscribe(
                    GroupSearchResultHandler(this, page, 0),
                    Action1<Throwable> { GroupSearchResultHandler(this, page, 1).call(it) }
                )
        )
    }

    fun showNotFound() {
        view.hideList()
        view.showNoContent()
    }
}

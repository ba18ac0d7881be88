/*
 * Turns a search result delivered through an RxJava Action1 into updates on the presenter's view.
 * Type 0 maps a list of groups into list items, and any other type treats the call as a failed
 * search. On page 1 the list is replaced or not-found is shown, while later pages only append, so
 * the page number decides whether shown items are kept.
 */
package app.ixretix

import velrato.android.common.domain.model.group.Group
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import velrato.android.aldeno.presentation.screen.ixretix._page.group.presenter.SearchGroupsPresenter
import rx.functions.Action1

/**
 * Handles a page of group search results (type 0) or a failed search (any other type).
 */
internal class GroupSearchResultHandler(
    private val presenter: SearchGroupsPresenter,
    private val page: Int,
    private val type: Int
) : Action1<Any?> {

    override fun call(result: Any?) {
        when (type) {
            0 -> with(result as List<Group>) {
                val searchResults = arrayListOf<SearchGroupsItem>()
                val onlyPostable = presenter.view.isOnlyPostableGroups()

                forEach {
                    val searchGroupItem = SearchGroupsItem(
                        it.id,
                        it.name,
                        it.imageUrl,
                        it.isJoined
                    )

                    // When only postable groups are wanted, a group passes only if it is both
                    // joined and postable; for example, a postable group not yet joined is
                    // dropped.
                    if (onlyPostable) {
                        if (it.isJoined && it.isPostable) {
                            searchResults.add(searchGroupItem)
                        }
                    } else {
                        searchResults.add(searchGroupItem)
                    }
                }

                if (page == 1) {
                    if (searchResults.isNotEmpty()) {
                        presenter.view.hideNoContent()
                        presenter.view.showList()
                        presenter.view.setItems(searchResults)
                    } else {
                        presenter.showNotFound()
                    }
                } else {
                    // Later pages append even an empty filtered list, so not-found is never shown
                    // past page 1.
                    presenter.view.addItems(searchResults)
                }
            }
            else -> {
                // A failure on a later page changes nothing, so the items already listed stay
                // visible.
                if (page == 1) {
                    presenter.showNotFound()
                }
            }
        }
    }
}

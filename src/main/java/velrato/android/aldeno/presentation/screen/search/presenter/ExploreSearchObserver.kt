/*
 * Sends each search result from the interactor's LiveData to the presenter's view. A blank query
 * falls back to recent searches; otherwise an empty item list shows the empty state and any other
 * list is shown as results.
 */
package velrato.android.aldeno.presentation.screen.search.presenter

import androidx.lifecycle.Observer
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchInteractor

class ExploreSearchObserver(private val presenter: ExploreSearchPresenter) : Observer<ExploreSearchInteractor.Result> {

    override fun onChanged(result: ExploreSearchInteractor.Result) {
        // show recents when search query is empty
        if (presenter.searchQuery.isNullOrBlank()) {
            presenter.loadRecentSearches()
            return
        }

        if (result.items.isEmpty()) {
            presenter.view.showEmptyState(presenter.searchQuery)
        } else {
            presenter.view.showSearchResults(result.items)
        }
    }
}

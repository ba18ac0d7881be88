/*
 * Watches a RecyclerView's scrolling and asks a listener for the next page once the end of the
 * list is within visibleThreshold items. The loading flag blocks repeat requests. It stays true
 * until the layout manager's item count grows past the count saved at the last load, which clears
 * it and advances page. A nonzero totalItems lets a scroll jump straight to a page computed from
 * it. All checks run only on scroll events.
 */
package velrato.android.common.presentation.widget.recyclerview.pagination

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 *
 * A pagination handler. Hook into a fresh RecyclerView to determine when the user has scrolled to the bottom
 * The underlying data set should be managed separately.
 * @param visibleThreshold number of items before the bottom to load the next page
 */
@StabilityInferred(parameters = 0)
class RecyclerViewPaginationHandler(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int
) {

    var childCount: Int = 0
    var itemCount: Int = 0
    var firstVisiblePosition: Int = 0
    /**
     * Starts true with a saved count of 0. The first scroll over a non-empty list therefore clears
     * it and moves page to 2, treating page 1 as already loaded.
     */
    var loading = true
    private var itemCountAtLastLoad: Int = 0
    var page: Int = 1
    var totalItems: Int = 0

    private var nextPageListener: NextPageListener? = null

    fun setNextPageListener(listener: NextPageListener?) {
        nextPageListener = listener

        // setOnScrollListener keeps a single listener, so each call replaces the previous one.
        recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This is the number of attached child views, roughly the visible rows, not the
                // adapter size.
                childCount = this@RecyclerViewPaginationHandler.recyclerView.childCount
                itemCount = layoutManager.itemCount
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                if (loading) {
                    if (itemCount > itemCountAtLastLoad) {
                        loading = false
                        itemCountAtLastLoad = itemCount
                        page++
                    }

                    // Runs only while loading. Example: totalItems 100, childCount 10 and
                    // threshold 5 trigger once firstVisiblePosition reaches 85, because 90 <= 85 +
                    // 5.
                    if (totalItems != 0 && totalItems - childCount <= firstVisiblePosition + visibleThreshold) {
                        itemCountAtLastLoad = itemCount
                        // With those numbers, 100 / 10 rounds to 10, so page becomes 11.
                        // totalItems is cleared so the jump happens once.
                        page = (totalItems.toFloat() / childCount).roundToInt() + 1
                        totalItems = 0
                        nextPageListener?.onNextPage(page)
                        loading = true
                    }
                }

                // Example: itemCount 20, childCount 8 and threshold 5 request a page at
                // firstVisiblePosition 7, because 12 <= 12. Lists shorter than the threshold never
                // request.
                if (!loading &&
                    itemCount - childCount <= firstVisiblePosition + visibleThreshold &&
                    itemCount >= visibleThreshold
                ) {
                    nextPageListener?.onNextPage(page)
                    loading = true
                }
            }
        })
    }

    /**
     * totalItems is not cleared here, so a value set earlier survives a reset.
     */
    fun reset() {
        childCount = 0
        itemCount = 0
        firstVisiblePosition = 0
        page = 1
        itemCountAtLastLoad = 0
        loading = true
    }

    interface NextPageListener {
        fun onNextPage(page: Int)
    }
}

/*
 * Forwards pull-to-refresh to onRefreshRequested and passes each nested-scroll change on as a
 * vertical delta, e.g. scrollY 120 from 100 sends 20.
 */
package velrato.android.aldeno.presentation.widget.headerimageview

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HeaderScrollRefreshListener(private val activity: HeaderImageViewActivity) : NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.onRefreshRequested()
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.updateTitleAlpha(scrollY - oldScrollY)
    }
}

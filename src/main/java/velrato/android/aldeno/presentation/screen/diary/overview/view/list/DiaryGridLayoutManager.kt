/*
 * Lays the diary list on a grid whose span count equals the screen width in pixels, so each item's
 * span size is its width in pixels. The lookup chooses widths by view type: type 3 is one keyline
 * wide and type 4 fills the rest of that row. Types 2 and 12 are always full width. Types 5 to 10
 * read isFullGrid from their DiaryDayItem, and every other type is full width. Layout passes that
 * throw IndexOutOfBoundsException are logged rather than crashing.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.pro.teamwave.R

class DiaryGridLayoutManager(context: Context, private val adapter: DiaryAdapter) : GridLayoutManager(context, 1) {

    private val context: Context = context

    private val screenWidth: Int
    private val keylineSpacing: Int

    init {
        // Make this manager span the whole screen
        super.setSpanCount(getDisplayMetrics().widthPixels)
        screenWidth = getDisplayMetrics().widthPixels
        // The dimension in pixels is truncated to an Int.
        keylineSpacing = context.resources.getDimension(R.dimen.keyline_2_minus_16dp).toInt()

        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItem(position).getViewType()) {
                    // With a 40 px keyline on 1080 spans, type 3 takes 40 and type 4 takes 1040,
                    // so the pair fills one row.
                    3 -> keylineSpacing
                    4 -> screenWidth - keylineSpacing
                    2,
                    12 -> {
                        screenWidth
                    }
                    else -> {
                        val item = adapter.getItem(position)
                        // These view types decide themselves whether they fill the whole grid width
                        val withinKeyline = when (adapter.getItem(position).getViewType()) {
                            5,
                            8,
                            9,
                            6,
                            7,
                            10 -> {
                                // These types must be DiaryDayItem; any other item here throws
                                // ClassCastException.
                                item as DiaryDayItem
                                item.isFullGrid
                            }
                            else -> {
                                true
                            }
                        }
                        // True gives the full 1080 spans in the example; false gives 1040, leaving
                        // a keyline-wide gap in that row.
                        if (withinKeyline) {
                            screenWidth
                        } else {
                            screenWidth - keylineSpacing
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the screen's current metrics.
     */
    fun getDisplayMetrics(): DisplayMetrics {
        // Reads the default display's metrics through WindowManager; init calls this twice, once
        // for the span count and once for screenWidth.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // If the adapter's items and the layout state disagree, the super call throws; the
        // exception is logged and that layout pass stops unfinished.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.recordMessage("recreating the adapter list")
        }
    }
}

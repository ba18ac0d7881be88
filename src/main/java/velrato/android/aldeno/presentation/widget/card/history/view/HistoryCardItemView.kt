/*
 * Builds one column of the history row entirely inside init, with no later recomputation. It
 * inflates its layout into itself, injects the bus, and takes an equal weighted share of the row
 * width. A click publishes the item on the bus. The bar's height animates from its current
 * measured height to a height scaled against maxValue. The value label and the date label (a
 * single day or a range) are filled from the item.
 */
package velrato.android.aldeno.presentation.widget.card.history.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.history.HistoryCardBus
import velrato.android.aldeno.presentation.widget.card.history.model.HistoryCardItem
import velrato.android.aldeno.pro.teamwave.R
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * A single column of the history card: a bar whose height is scaled against the maximum value,
 * the item's value and its date.
 *
 * @param maxValue The value that corresponds to the full bar height
 * @param animated True to animate on show
 */
class HistoryCardItemView constructor(
    context: Context,
    item: HistoryCardItem,
    maxValue: Int,
    animated: Boolean
) : LinearLayout(context) {

    /**
     * Injected during init; the click listener publishes this view's item through it.
     */
    @Inject lateinit var historyCardBus: HistoryCardBus

    lateinit var item: HistoryCardItem
    private var maxValue = DEFAULT_VALUE
    private var animated = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        this.item = item
        this.maxValue = maxValue
        this.animated = animated

        LayoutInflater.from(context).inflate(R.layout.widget_history_card_item, this, true)

        Injector.injector(this).injectHistoryCardItemView(this)

        // A width of 0 with weight 1 makes every sibling column take an equal share of the row.
        this.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )

        rootView.setOnDebouncedClickListener { historyCardBus.onNext(this.item) }

        val itemValue = item.calories
        // The full bar height is 84dp converted to pixels; at a display density of 2.0 that is
        // 168px.
        val maxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84.0f, resources.displayMetrics)
        // For example, calories 150 against a max of 300 with maxHeight 168 gives 0.5 × 168 =
        // 84px. A max of 0 yields height 0 rather than dividing by it.
        val calculatedHeight = if (this.maxValue != 0)
            ((itemValue.toFloat() / this.maxValue.toFloat()) * maxHeight).roundToInt()
        else
            0

        // The start value is the bar's measured height, which is 0 for a freshly inflated view
        // that has not been measured yet.
        val heightAnimator = ValueAnimator.ofInt(findViewById<BrandAwareImageView>(R.id.bar_progress).measuredHeight, calculatedHeight)
        // A duration of 0 makes a non-animated bar jump straight to its target height.
        heightAnimator.duration = if (this.animated) 300 else 0
        heightAnimator.addUpdateListener(AnimatedHeightUpdater(this, 11))
        heightAnimator.interpolator = DecelerateInterpolator()
        heightAnimator.start()

        findViewById<TextView>(R.id.bar_value).text = item.calories.toString()

        var dateString = formatDayAndMonth(item.startTimestamp)

        // With an end timestamp the label becomes a range: the start day alone, then the end's day
        // and month, e.g. "3 - 9 Jan".
        if (item.endTimestamp != null) {
            dateString = item.startTimestamp.dayOfMonth().toString() + " - " + formatDayAndMonth(item.endTimestamp!!)
        }

        findViewById<TextView>(R.id.date).text = dateString
    }

    /**
     * Creates a formatted String with the day of month and short month name of the timestamp (e.g. "1 Jan").
     */
    fun formatDayAndMonth(timestamp: Timestamp): String {
        return "%s %s".format(timestamp.dayOfMonth().toString(), SimpleDateFormat("MMM", Language.getLocale()).format(timestamp.toCalendar(timestamp).time))
    }
}

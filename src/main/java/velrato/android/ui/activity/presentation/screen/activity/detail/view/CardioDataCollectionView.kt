/*
 * Fills a vertical strip from an ActivityEditableData: a top row of one or three rounded
 * rectangles (duration, or duration, distance and speed) and, for editable activities with no
 * external origin, a second row for the rest after the exercise. Each bind clears the old children
 * and rebuilds both rows, with every width and height worked out from measuredWidth, so binding
 * before the view is measured gives zero-based sizes. Taps are routed to the Listener held in the
 * listener field, which bind replaces, and only if clicks are enabled.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.formatDecimals
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setVisible
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_activity_edit_rectangle.view.amount
import kotlinx.android.synthetic.main.widget_activity_edit_rectangle.view.label
import kotlinx.android.synthetic.main.widget_activity_edit_rest.view.icon
import javax.inject.Inject

class CardioDataCollectionView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Filled by the injector in the init block, so it is set before bind can format the duration.
     */
    @Inject
    lateinit var durationFormatter: DurationFormatter

    var listener: Listener? = null

    var isClickEnabled: Boolean = true

    /**
     * Four dp converted to pixels once, on first use, because the context is needed for the
     * conversion.
     */
    private val dividerSpacing by lazy { 4.intDpToPx(context) }
    /**
     * A new lazy is built on every read, so the value is recomputed each time from the current
     * measuredWidth. With a width of 1000 px and a 12 px spacing it is (1000 - 48) / 5 = 190.
     */
    private val topRowHeight: Int
        get() = lazy { (measuredWidth - dividerSpacing.times(4)) / 5 }.value

    fun inflateRow(): LinearLayout {
        return this.inflateView(R.layout.widget_activity_edit_rectangle, false) as LinearLayout
    }

    fun bind(data: ActivityEditableData, listener: Listener) {
        // Clicks stay enabled when the data is editable, and also when it is read-only but starts
        // at a non-zero index.
        isClickEnabled = data.flowConfig.isReadOnly.not() || data.flowConfig.startIndex != DEFAULT_INDEX
        this.listener = listener
        removeAllViews()

        // Compact means an external origin exists and neither distance nor speed was recorded; then
        // only duration is shown.
        val isCompactLayout =
            data.activity.externalOrigin != null && data.distance.value == 0f && data.speed.value == 0f

        // Three columns only when the definition has distance and the layout isn't compact;
        // otherwise duration fills the row alone.
        val columns = if (data.definitionInfo.hasDistance && isCompactLayout.not()) {
            3
        } else {
            1
        }

        // The width less the gaps between columns, split evenly: 1000 px with a 12 px spacing and
        // three columns gives (1000 - 24) / 3 = 325.
        val rowWidth = (measuredWidth - (dividerSpacing * (columns - 1))) / columns

        // First row in the widget is a LinearLayout, containing either
        // - one single rectangle for just the duration
        // - three rectangles for duration, distance, speed
        val row = LinearLayout(context)

        // Duration
        val durationRect = inflateRow()
        val durationParams = durationRect.layoutParams as LayoutParams
        durationParams.width = rowWidth
        if (data.definitionInfo.hasDistance && isCompactLayout.not()) {
            // Only cells that have a neighbour to their right get a margin, so 3 widths plus 2
            // gaps fill the row.
            durationParams.marginEnd = dividerSpacing
        }
        durationRect.layoutParams = durationParams
        // The single cell is rounded on all corners; in the three-cell layout duration takes the
        // start corners and speed the end corners.
        durationRect.setBackgroundResource(
            when {
                data.definitionInfo.hasDistance && isCompactLayout.not() -> {
                    R.drawable.rectangle_rounded_start
                }
                else -> R.drawable.rectangle_rounded_all
            }
        )
        durationRect.amount.text = durationFormatter.format(data.duration, DurationFormatter.DurationFormat.VERY_SHORT)
        durationRect.label.text = context.getString(R.string.duration)
        // The lambda reads this.listener when tapped, so a listener given by a later bind is used.
        if (isClickEnabled) durationRect.setOnClickListener { this.listener?.onDurationClicked() }
        row.addView(durationRect)

        if (data.definitionInfo.hasDistance && isCompactLayout.not()) {
            // Distance
            val distanceRect = inflateRow()
            val distanceParams = distanceRect.layoutParams as LayoutParams
            distanceParams.width = rowWidth
            distanceParams.marginEnd = dividerSpacing
            distanceRect.layoutParams = distanceParams
            // A zero or negative distance shows "-"; otherwise it is written with two decimals and
            // its unit name.
            val distanceString = if (data.distance.value > 0f) {
                "${data.distance.value.formatDecimals(2)} ${resources.getString(data.distance.unit.nameResId)}"
            } else {
                "-"
            }
            distanceRect.amount.text = distanceString
            distanceRect.label.text = resources.getString(R.string.distance)
            distanceRect.setBackgroundResource(R.drawable.rectangle)
            if (isClickEnabled) distanceRect.setOnClickListener { this.listener?.onDistanceClicked() }
            row.addView(distanceRect)

            // Speed
            val velocityRect = inflateRow()
            val velocityParams = velocityRect.layoutParams as LayoutParams
            velocityParams.width = rowWidth
            velocityRect.layoutParams = velocityParams
            // Speed gets one decimal and falls back to "-" the same way.
            val velocityString = if (data.speed.value > 0f) {
                "${data.speed.value.formatDecimals(1)} ${resources.getString(data.speed.unit.nameResId)}"
            } else {
                "-"
            }
            velocityRect.amount.text = velocityString
            velocityRect.label.text = resources.getString(R.string.speed)
            velocityRect.setBackgroundResource(R.drawable.rectangle_rounded_end)
            if (isClickEnabled) velocityRect.setOnClickListener { this.listener?.onSpeedClicked() }
            row.addView(velocityRect)
        }

        // The row height is always a fifth of the width, whether it holds one column or three.
        addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topRowHeight))

        // The rest row is only offered when editable and the activity has no external origin.
        if (data.flowConfig.isReadOnly.not() && data.activity.externalOrigin == null) {
            // Second row is for the rest period after exercise
            val restRow = this.inflateView(R.layout.widget_activity_edit_rest, false)
            // Half the top row's height.
            restRow.minimumHeight = topRowHeight / 2

            restRow.icon.setVisible()
            // The rest period is put into the rest_as_unit format string.
            restRow.amount.text = resources.getString(R.string.rest_as_unit, data.restPeriodAfterExercise)
            restRow.amount.setVisible()
            if (isClickEnabled) restRow.setOnClickListener { this.listener?.onRestClicked() }
            addView(restRow)
        }
    }

    interface Listener {
        fun onRestClicked()
        fun onDurationClicked()
        fun onDistanceClicked()
        fun onSpeedClicked()
    }

    init {
        // Rows are stacked top to bottom.
        orientation = VERTICAL

        InjectorActivityUI.component(this).inject(this)
    }

    companion object {
        /**
         * Compared with flowConfig.startIndex to decide whether a read-only view still takes
         * clicks.
         */
        const val DEFAULT_INDEX = 0
    }
}

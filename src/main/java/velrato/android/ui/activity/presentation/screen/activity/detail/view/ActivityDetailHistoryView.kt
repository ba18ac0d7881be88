/*
 * Draws a four-bar chart that compares up to three past results of an activity with the current
 * one. It also shows the current value and the name of the metric. bindHistory picks the metric
 * from the definition and computes the values through the presenter's history interactor. It pads
 * them to four and passes them back through presenter.view, which is this view. The "see history"
 * label opens ActivityHistoryActivity with ids from presenter.editableData, so clicks do nothing
 * until bindHistory has run.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.logging.Logger
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_activity_detail_history.view.*

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityDetailHistoryView constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), ActivityDetailHistoryPresenter.View {

    /**
     * Init blocks run in declaration order, so the layout is inflated before the second block
     * reads see_history.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_activity_detail_history, this, true)
    }

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var presenter: ActivityDetailHistoryPresenter
    @Inject
    lateinit var durationFormatter: DurationFormatter

    init {
        // Injection has to come before any presenter access below, since the lateinit fields are
        // empty until then.
        InjectorActivityUI.injectorFor(this).inject(this)

        val seeHistoryLabel: BrandAwareTextView = see_history
        seeHistoryLabel.postToParent()
        seeHistoryLabel.setOnDebouncedClickListener {
            // editableData stays null until bindHistory stores it, and a click before that is
            // ignored.
            val editableData = presenter.editableData
            if (editableData != null) {
                val navigator = presenter.navigator
                val activityLocalId = editableData.activity.activityLocalId
                val activityDefinitionRemoteId = editableData.definition.remoteId
                val intent = Intent(navigator.activity, ActivityHistoryActivity::class.java)
                intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId)
                intent.putExtra("extra_activity_local_id", activityLocalId)
                val transition = ActivityTransition.PUSH_IN_FROM_RIGHT
                navigator.activity.startActivity(intent)
                navigator.activity.overridePendingTransition(transition.enterAnim, transition.exitAnim)
            }
        }
        // bindHistory sends its results through presenter.view, so this assignment routes them
        // back into this view's show methods.
        presenter.view = this
    }

    fun bindHistory(editableData: ActivityEditableData, historyActivities: List<Activity>) {
        // A null or zero local id shows the pre-filled explanation, and any other id shows the
        // general one.
        setHistoryExplanation((editableData.activity.activityLocalId ?: 0L) != 0L)
        presenter.editableData = editableData
        // Checks run in order, so a cardio definition that also uses weights is charted by
        // DURATION.
        val historyFilter = when {
            editableData.definition.isTypeCardio -> ActivityHistoryFilterType.DURATION
            editableData.definition.usesWeights -> ActivityHistoryFilterType.MAX_WEIGHT
            editableData.isTimeBased -> ActivityHistoryFilterType.MAX_SECONDS
            else -> ActivityHistoryFilterType.MAX_REPS
        }
        val interactor = presenter.historyInteractor
        // Each past activity takes its seconds flag from its own set type, while the current value
        // below uses editableData.isTimeBased.
        val actualValues = historyActivities.map { activity ->
            val isSecondsBased = activity.setType == SetType.SECONDS
            when (historyFilter) {
                ActivityHistoryFilterType.DURATION -> activity.duration.getTotalSeconds().toFloat()
                ActivityHistoryFilterType.MAX_WEIGHT -> interactor.getMaxWeight(activity.sets)
                ActivityHistoryFilterType.MAX_REPS -> interactor.getMaxRepsUnlessFlagged(activity.sets, isSecondsBased)
                ActivityHistoryFilterType.MAX_SECONDS -> interactor.getMaxRepsIfFlagged(activity.sets, isSecondsBased)
            }
        }.toMutableList()

        // Pad the history with empty values in front, so together with the current value every bar is filled
        val missingValues = 3 - actualValues.size
        // Example: with one past value, missingValues is 2 and the list becomes [0, 0, v1], then
        // four once the current value is added. With more than three past values the range is
        // empty, the list ends up longer than four, and showValues rejects it.
        for (i in 0 until missingValues) {
            // Zeros go in at index 0, so the real past values stay next to the current value at
            // the right end.
            actualValues.add(0, 0f)
        }

        val currentValue = when (historyFilter) {
            ActivityHistoryFilterType.DURATION -> editableData.duration.getTotalSeconds().toFloat()
            ActivityHistoryFilterType.MAX_WEIGHT -> interactor.getMaxWeight(editableData.sets)
            ActivityHistoryFilterType.MAX_REPS -> interactor.getMaxRepsUnlessFlagged(editableData.sets, editableData.isTimeBased)
            ActivityHistoryFilterType.MAX_SECONDS -> interactor.getMaxRepsIfFlagged(editableData.sets, editableData.isTimeBased)
        }
        // The current value is appended last, so it lands on the last bar, which showValues colors
        // with the primary color.
        actualValues.add(currentValue)

        presenter.view.showCount(historyFilter.nameId)
        presenter.view.showFilter(historyFilter, currentValue)
        presenter.view.showValues(actualValues)
    }

    override fun showFilter(historyFilter: ActivityHistoryFilterType, filterValue: Float) {
        current_value_title.text = when (historyFilter) {
            ActivityHistoryFilterType.DURATION -> {
                // The float is truncated to whole seconds before formatting.
                durationFormatter.format(Duration(filterValue.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.VERY_SHORT)
            }
            ActivityHistoryFilterType.MAX_WEIGHT -> {
                val weight = Weight(filterValue, userDetails.preferredWeightUnit())
                val weightString = when {
                    // Zero or less shows "-", and the unit name is still appended after a space.
                    weight.value > 0f -> weight.toDisplayString()
                    else -> "-"
                }
                weightString + " " + resources.getString(weight.unit.nameResId)
            }
            // For example, 12.0 becomes "12 x".
            ActivityHistoryFilterType.MAX_REPS -> buildString {
                append(filterValue.toInt())
                append(" x")
            }
            ActivityHistoryFilterType.MAX_SECONDS -> filterValue.toInt().toString() + " " + resources.getString(R.string.duration_seconds_veryshort)
        }
    }

    override fun showValues(values: List<Float>) {
        val chartBars = listOf(bar_chart_1, bar_chart_2, bar_chart_3, bar_chart_4)
        // Exactly four values are required, one per bar. Any other size is logged and nothing is
        // drawn.
        if (values.size != chartBars.size) {
            Logger.recordMessage("Activity history size always needs to have the same size as the chart bars")
            return
        }
        // Example: values [0, 20, 40, 80] give heights 1 (zero, outlined), 0.25, 0.5 and 1. Zeros
        // never divide, so an all-zero list avoids dividing by zero.
        val maximumValue = values.maxOrNull() ?: 0f
        values.forEachIndexed { i, actualValue ->
            // A missing value is drawn as a full-height outlined bar
            val value = if (actualValue == 0f) 1f else actualValue / maximumValue
            val view = chartBars[i]
            view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintPercentHeight = value
            }

            // Only bar_chart_4, the current value, gets the primary color. The three history bars
            // are grey.
            val isTodayBar = view == chartBars.last()
            val colorToShow = when {
                isTodayBar -> primaryColor.getColor()
                else -> ContextCompat.getColor(context, R.color.secondary_grey)
            }

            val mustShowBorder = actualValue == 0f
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Radii come in pairs for the top-left, top-right, bottom-right and bottom-left
                // corners, so only the top is rounded.
                cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 0f, 0f, 0f, 0f)
                if (mustShowBorder) {
                    // A zero value gets a 1 dp outline with no fill. Non-zero values are filled
                    // solid instead.
                    setStroke(intDpToPx(1, context), colorToShow)
                } else {
                    setColor(colorToShow)
                }
            }
            // A new drawable is built for each bar on every call, so no background state carries
            // over between binds.
            ViewCompat.setBackground(view, drawable)
        }
    }

    private fun setHistoryExplanation(isPlannedActivity: Boolean) {
        val historyExplanationLabel: TextView = history_explanation
        @StringRes val explanationString = when {
            isPlannedActivity -> R.string.history_explanation_general
            else -> R.string.history_explanation_pre_filled
        }
        historyExplanationLabel.text = resources.getString(explanationString)
    }

    override fun showCount(@StringRes res: Int) {
        // getText is used rather than getString, so any styling in the resource is kept.
        current_filter_title.text = context.getText(res)
    }
}

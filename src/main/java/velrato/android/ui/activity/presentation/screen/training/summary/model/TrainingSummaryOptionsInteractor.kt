/*
 * Turns a list of recorded activities into the ordered tiles of a training summary. One pass over
 * every ActivityInfo totals calories, distance, strength weight and sets, plus the duration when
 * none is passed in. Items are then added in a fixed order: muscle overview, duration, calories,
 * activity count, distance, weight, sets. The first four are highlighted, and the last three
 * appear only when their total is above zero. The field-injected collaborators must be set before
 * buildSummaryItems runs.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.model

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.extensions.capitalizeFirst
import velrato.android.common.extensions.formatDecimals
import velrato.android.common.presentation.resource.ResourceRetriever

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class TrainingSummaryOptionsInteractor @Inject constructor() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var activityDurationCalculator: ActivityDurationCalculator
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var userDetails: UserDetails

    /**
     * duration is a total in seconds, and zero or less makes the method sum per-activity durations
     * instead. Every ActivityInfo must have a non-null activity, or the !! throws.
     */
    fun buildSummaryItems(activityInfos: List<ActivityInfo>, excludeMuscleOverview: Boolean, duration: Long): List<TrainingSummaryItem> {
        // Starts from the given total; with duration 0 it stays 0 and grows by each activity's
        // calculated seconds.
        var durationInSeconds = duration
        var caloriesBurned = 0L
        var distanceCovered = 0.0f
        var totalWeightLifted = 0.0f
        var totalSetsDone = 0

        activityInfos.forEach {

            // Only calculate the duration per activity when no total duration was given
            if (duration <= 0) {
                durationInSeconds += activityDurationCalculator.calculate(it.activity!!, it.definition.type, activityInfos.size > 1).getTotalSeconds()
            }

            caloriesBurned += it.activity!!.kcal

            if (it.definition.isTypeStrength) {
                // Each set adds weight times amount cut to a whole number, so weight 12.5 with
                // amount 3 adds 37. The sets are summed per activity, then added to the float
                // total.
                totalWeightLifted += it.activity!!.sets.sumOf { set -> (set.weight.value * set.amount).toInt() }
                totalSetsDone += it.activity!!.sets.size
            }

            if (it.definition.hasDistance) {
                // Only definitions with distance count, so a strength-only training leaves
                // distance at 0 and drops the distance tile.
                distanceCovered += it.activity!!.distance.value.toFloat()
            }
        }

        val summaryItems = mutableListOf<TrainingSummaryItem>()
        if (!excludeMuscleOverview) {
            summaryItems.add(
                TrainingSummaryItem(
                    option = TrainingSummaryOption.MUSCLE_OVERVIEW,
                    valueText = "",
                    labelText = resourceRetriever.getString(TrainingSummaryOption.MUSCLE_OVERVIEW.nameResId),
                    highlighted = true
                )
            )
        }
        // Duration and calories are always added, so an empty list still yields these two, with
        // the passed duration and 0 calories.
        summaryItems.add(
            TrainingSummaryItem(
                option = TrainingSummaryOption.DURATION,
                valueText = durationFormatter.format(Duration(durationInSeconds, TimeUnit.SECONDS), DurationFormatter.DurationFormat.TECHNICAL_MINUTES_SECONDS),
                labelText = resourceRetriever.getString(TrainingSummaryOption.DURATION.nameResId),
                highlighted = true
            )
        )
        summaryItems.add(
            TrainingSummaryItem(
                option = TrainingSummaryOption.CALORIES_BURNED,
                valueText = caloriesBurned.toString(),
                labelText = resourceRetriever.getString(TrainingSummaryOption.CALORIES_BURNED.nameResId),
                highlighted = true
            )
        )

        // The count tile needs two or more activities; 3 activities give valueText "3" and a
        // plural label for 3.
        if (activityInfos.size > 1) {
            summaryItems.add(
                TrainingSummaryItem(
                    option = TrainingSummaryOption.ACTIVITIES,
                    valueText = activityInfos.size.toString(),
                    labelText = resourceRetriever.getQuantityStringWithAmount(TrainingSummaryOption.ACTIVITIES.nameResId, 2, activityInfos.size),
                    highlighted = true
                )
            )
        }

        // This tile and the ones after it are added only for totals above zero and are not
        // highlighted; distance keeps two decimals and uses the user's distance unit.
        if (distanceCovered > 0) {
            summaryItems.add(
                TrainingSummaryItem(
                    option = TrainingSummaryOption.DISTANCE,
                    valueText = distanceCovered.formatDecimals(2),
                    labelText = resourceRetriever.getString(TrainingSummaryOption.DISTANCE.nameResId),
                    unitText = resourceRetriever.getString(userDetails.distanceUnit.nameResId)
                )
            )
        }

        // Weight is shown with one decimal and takes its unit from the user's preferred weight
        // unit.
        if (totalWeightLifted > 0) {
            summaryItems.add(
                TrainingSummaryItem(
                    option = TrainingSummaryOption.WEIGHT_LIFTED,
                    valueText = totalWeightLifted.formatDecimals(1),
                    labelText = resourceRetriever.getString(TrainingSummaryOption.WEIGHT_LIFTED.nameResId),
                    unitText = resourceRetriever.getString(userDetails.preferredWeightUnit().nameResId)
                )
            )
        }

        if (totalSetsDone > 0) {
            summaryItems.add(
                TrainingSummaryItem(
                    option = TrainingSummaryOption.SETS_DONE,
                    valueText = totalSetsDone.toString(),
                    labelText = resourceRetriever.getQuantityStringWithAmount(TrainingSummaryOption.SETS_DONE.nameResId, 2, totalSetsDone).capitalizeFirst()
                )
            )
        }

        return summaryItems
    }
}

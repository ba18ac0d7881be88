/*
 * Lists the summary tile kinds, each pairing a technicalName key with a string resource that
 * supplies its label.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.model

import velrato.android.aldeno.pro.teamwave.R

enum class TrainingSummaryOption(
    val technicalName: String,
    val nameResId: Int
) {
    MUSCLE_OVERVIEW("muscle", R.string.muscles),
    DURATION("duration", R.string.duration),
    /**
     * ACTIVITIES and SETS_DONE point at plural resources, so the interactor reads them with
     * getQuantityStringWithAmount instead of getString.
     */
    ACTIVITIES("activities", R.plurals.activity_only_text),
    DISTANCE("distance", R.string.distance),
    WEIGHT_LIFTED("weight", R.string.lifted),
    CALORIES_BURNED("calories", R.string.calories),
    SETS_DONE("sets", R.plurals.sets_only_text);
}

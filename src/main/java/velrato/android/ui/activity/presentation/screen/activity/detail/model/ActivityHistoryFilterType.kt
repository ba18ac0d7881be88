/*
 * Lists the history filters, each tied to a string resource id for its display label.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model

import velrato.android.aldeno.pro.teamwave.R

enum class ActivityHistoryFilterType(val nameId: Int) {
    DURATION(R.string.duration),
    MAX_WEIGHT(R.string.max_weight),
    MAX_SECONDS(R.string.max_seconds),
    MAX_REPS(R.string.max_reps)
}

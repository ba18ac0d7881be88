/*
 * Lets shared code open the training screens through one interface. The activity screens take an
 * ActivityFlowConfig, which carries the day and display options from screen to screen.
 */
package velrato.android.common.presentation.navigation

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig

/** Training screens: activity detail and browser, the training summary and the day. */
interface ITrainingNavigator {
    fun openActivityDetailById(id: Long, activityFlowConfig: ActivityFlowConfig)

    /**
     * Each flag is handed on as given. The flowConfig still travels with the browser, so the
     * screens opened from it see the same day and options.
     */
    fun openActivityBrowser(
        prefilledQuery: String?,
        enableMultiSelect: Boolean,
        enablePreview: Boolean,
        enableFilters: Boolean,
        showGpsTrackableOnly: Boolean,
        enableSearchBar: Boolean,
        flowConfig: ActivityFlowConfig
    )

    /**
     * This has the same signature as IDiaryNavigator.openHomeForDate, so a class that implements
     * both interfaces needs only one override.
     */
    fun openHomeForDate(timestamp: Timestamp, clearBackstack: Boolean)

    /**
     * sourceScreen is handed on so the summary screen knows which screen opened it.
     */
    fun openTrainingSummary(
        sessionGuid: String,
        imageUrl: String,
        skipAnimation: Boolean,
        hideMuscleMap: Boolean,
        sourceScreen: AnalyticsScreen
    )
}

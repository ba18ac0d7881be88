package velrato.android.common.injection.module

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.logging.Logger

class UnprovidedTrainingNavigator : ITrainingNavigator {

    override fun openActivityDetailById(id: Long, activityFlowConfig: ActivityFlowConfig) {
        // The id goes in as trainingPlanConceptId with position 0; both values are then ignored,
        // so this produces a single log line.
        openActivityFlowAt(0, id, activityFlowConfig)
    }

    /**
     * Has no override modifier, so it is not declared by ITrainingNavigator and can only be
     * reached through this class type.
     */
    fun openActivityFlowAt(position: Long, trainingPlanConceptId: Long, activityFlowConfig: ActivityFlowConfig) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }

    override fun openActivityBrowser(prefilledQuery: String?, enableMultiSelect: Boolean, enablePreview: Boolean, enableFilters: Boolean, showGpsTrackableOnly: Boolean, enableSearchBar: Boolean, flowConfig: ActivityFlowConfig) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }

    override fun openHomeForDate(timestamp: Timestamp, clearBackstack: Boolean) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }

    override fun openTrainingSummary(sessionGuid: String, imageUrl: String, skipAnimation: Boolean, hideMuscleMap: Boolean, sourceScreen: AnalyticsScreen) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }
}

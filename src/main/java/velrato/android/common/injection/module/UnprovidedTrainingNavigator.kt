package velrato.android.common.injection.module

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.logging.Logger

/**
 * Fallback for a missing training binding; every navigation call only logs, so nothing opens.
 */
class UnprovidedTrainingNavigator : ITrainingNavigator {

    override fun openActivityFlow(trainingPlanConceptId: Long, activityFlowConfig: ActivityFlowConfig) {
        // Delegates with position 0, so both entry points end in the same log call.
        openActivityFlowAt(0, trainingPlanConceptId, activityFlowConfig)
    }

    fun openActivityFlowAt(position: Long, trainingPlanConceptId: Long, activityFlowConfig: ActivityFlowConfig) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }

    /**
     * None of the flags or the config change behaviour here.
     */
    override fun openTrainingFlow(bookingTitle: String?, showBookingPromotion: Boolean, hideGoBackButton: Boolean, hideActionButton: Boolean, hideActionConfirmButton: Boolean, hideNavigateButton: Boolean, flowConfig: ActivityFlowConfig) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }

    override fun openTrainingDay(time: Timestamp, requestAddSession: Boolean) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }

    override fun openSessionImage(sessionGuid: String, imageUrl: String, needCompressBitmap: Boolean, infoVisible: Boolean, sourceScreen: AnalyticsScreen) {
        Logger.logWithLoggerTag("No provides method in application's module for: ITrainingNavigator")
    }
}

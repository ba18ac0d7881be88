package velrato.android.common.injection.module

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.logging.Logger

/**
 * Fallback for a missing progress binding; all three requests only log and open nothing.
 */
class UnprovidedProgressNavigator : IProgressNavigator {
    override fun openProgressOverview(day: Timestamp?) {
        Logger.logWithTag("No provided method in application's module for: IProgressNavigator", null)
    }

    /**
     * Metric type and timestamp are discarded.
     */
    override fun openFitnessProgressTrackerDetail(metricType: String, timestamp: Timestamp?) {
        Logger.logWithTag("No provided method in application's module for: IProgressNavigator", null)
    }

    override fun openFitnessProgressLogging(metricType: String, timestamp: Timestamp?) {
        Logger.logWithTag("No provided method in application's module for: IProgressNavigator", null)
    }
}

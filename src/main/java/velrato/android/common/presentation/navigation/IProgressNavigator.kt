/*
 * Lets shared code reach the progress screens through one interface. A metric is named by a plain
 * string key, and every entry point accepts a null day or timestamp.
 */
package velrato.android.common.presentation.navigation

import velrato.android.common.data.unit.Timestamp

/** Progress screens: the overview, a metric's detail and logging a metric's value. */
interface IProgressNavigator {
    fun openProgressOverview(day: Timestamp?)

    fun openFitnessProgressTrackerDetail(metricType: String, timestamp: Timestamp?)

    fun openFitnessProgressLogging(metricType: String, timestamp: Timestamp?)
}

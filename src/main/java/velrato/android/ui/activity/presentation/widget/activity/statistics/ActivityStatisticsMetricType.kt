/*
 * Empty class that declares only the type, with no members.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

class ActivityStatisticsMetricType

/*
 * Holds an injected ActivityDurationCalculator; the constructor is injectable and the field is
 * filled by member injection afterwards, so it must not be read before injection completes.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import javax.inject.Inject

/**
 * Gives the statistics of a list of activities (such as their summed duration) the calculators
 * they need.
 */
class ActivityStatisticsInteractor @Inject constructor() {

    @Inject
    lateinit var activityDurationCalculator: ActivityDurationCalculator
}

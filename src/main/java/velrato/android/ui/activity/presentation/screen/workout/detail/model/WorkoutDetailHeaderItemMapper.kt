/*
 * Holds the DurationFormatter and ResourceRetriever that WorkoutDetailRetrieveInteractor reads
 * through it; both are field-injected and throw if read before injection.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class WorkoutDetailHeaderItemMapper @Inject constructor() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var resourceRetriever: ResourceRetriever
}

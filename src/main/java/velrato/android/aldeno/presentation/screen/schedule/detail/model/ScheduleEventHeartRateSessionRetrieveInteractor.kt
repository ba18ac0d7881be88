/*
 * Holds an Activity through field injection and has no methods of its own.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.model

import android.app.Activity
import javax.inject.Inject

class ScheduleEventHeartRateSessionRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var activity: Activity
}

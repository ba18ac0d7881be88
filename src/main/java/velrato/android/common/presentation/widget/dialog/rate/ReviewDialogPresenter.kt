/*
 * Decides on each resume whether to ask the user to rate the app. It stops early without Play
 * services and records the first launch time when none is stored. It then shows the prompt after a
 * short delay only if rating is not marked done, the user's preference flag is set and the
 * configured number of days has passed since first launch.
 */
package velrato.android.common.presentation.widget.dialog.rate

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReviewDialogPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showRatePrompt()
    }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var reviewDialogInteractor: ReviewDialogInteractor

    fun onViewResumed(view: View) {
        val googleAvailabilityResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Returning here also skips recording the first launch, so the clock starts only where
        // Play services are available.
        if (googleAvailabilityResult != ConnectionResult.SUCCESS) {
            return
        }

        val firstLaunchAt = reviewDialogInteractor.firstLaunchTimestamp

        // Zero means nothing is stored yet; the time is saved in milliseconds, which is the unit
        // the interactor reads back.
        if (firstLaunchAt.toSeconds() == 0L) {
            val firstLaunchTimestamp = Timestamp.now()
            VelratoAppBase.prefs.setLong("app.first_launch", firstLaunchTimestamp.toMillis())
        }

        // Example: with 3 remind days and a first launch at T, the prompt needs the current time
        // to be past T + 259,200,000 ms; the Int is multiplied as a Long.
        val shouldShowRemindDialog =
                !VelratoAppBase.prefs.getBoolean("app.rate_done", false)
            && userDetails.isPrefFlagSet
            && reviewDialogInteractor.firstLaunchTimestamp.toMillis() + context.resources.getInteger(R.integer.market_rate_remind_days) * 86400000L < System.currentTimeMillis()

        if (shouldShowRemindDialog) {
            presenterScope.launch {
                delay(400)
                view.showRatePrompt()
            }
        }
    }
}

package velrato.android.common.domain.sync

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import rx.SingleSubscriber
import rx.functions.Action1
import java.util.Locale

/**
 * Checks on sync failure whether it is an http error that should be passed on to the
 * subscriber as an error, or whether the subscriber should finish without error.
 */
class OnSyncError(subscriber: SingleSubscriber<*>) : Action1<Throwable> {

    // Sync tasks hand in subscribers of several value types; only the 0 result and the error are
    // delivered here.
    @Suppress("UNCHECKED_CAST")
    var subscriber: SingleSubscriber<in Long> = subscriber as SingleSubscriber<in Long>

    interface Listener

    override fun call(throwable: Throwable) {
        Logger.recordException(throwable)

        if (throwable is HttpError) {
            val error = throwable

            // Only authentication failures or 5xx statuses are treated as failures; any other status,
            // e.g. 404, finishes the sync successfully.
            if (!error.httpResponse.isAuthenticationError && (error.httpResponse.statusCode < 500 || error.httpResponse.statusCode >= 600)) {
                // Not a server error; finish without error
                subscriber.onSuccess(0)
            } else {
                val errorMessage = error.responseMessage
                val resources: ResourceRetriever = CommonInjector.component.resourceRetriever()
                // The message stored under "latest_api_error" has the form "<error>: <response
                // message> <try again later>".
                val errorText = String.format(Locale.ENGLISH, "%s: %s %s", resources.getString(R.string.error), errorMessage, resources.getString(R.string.try_again_later))
                VelratoAppBase.prefs.saveString("latest_api_error", errorText)
                subscriber.onError(error)
            }
        } else {
            // Not an http error; finish without error
            subscriber.onSuccess(0)
        }
    }
}

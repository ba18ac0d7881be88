/*
 * Maps the outcome of the user settings upload, with the branch chosen by mode: mode 0 takes the
 * save response and clears the usersettings.lastmodified marker, and any other mode takes the
 * error and always resumes with a Single of 0.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse

import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class SendUserSettingsResultHandler(private val sendUserSettings: SendUserSettings, private val mode: Int) : Func1<Any?, Any?> {
    override fun call(apiResponse: Any?): Any? {
        return when (mode) {
            0 -> {
                val baseApiResponse = apiResponse as ApiResponse?
                // Fails when the prefs mapper has not been injected
                sendUserSettings.userSettingsPrefsDataMapper
                VelratoAppBase.prefs.saveLong("usersettings.lastmodified", 0L)
                Unit;
            }
            else -> {
                val throwable = apiResponse as Throwable;
                // Only a not-found or rate-limited HTTP error clears the marker, so the next sync
                // downloads instead; any other failure keeps it above 0, and the send is tried
                // again next time.
                if (throwable is HttpError && (throwable.isNotFoundOrRateLimited)) {
                    sendUserSettings.userSettingsPrefsDataMapper
                    VelratoAppBase.prefs.saveLong("usersettings.lastmodified", 0L)
                }
                return ScalarSynchronousSingle.create(0)
            }
        };
    }
}

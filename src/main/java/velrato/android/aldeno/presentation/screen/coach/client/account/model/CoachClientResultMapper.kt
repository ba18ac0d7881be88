/*
 * Rx mapper that ignores the API response and yields the CoachClient it was built with. Kind 0
 * returns the client as is, while any other kind first sets its subscription to null, changing the
 * passed instance.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.model

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.api.response.ApiResponse
import rx.functions.Func1

class CoachClientResultMapper(private val coachClient: CoachClient, private val kind: Int) : Func1<ApiResponse, CoachClient> {
    override fun call(response: ApiResponse): CoachClient {
        when (kind) {
            0 -> return coachClient
            else -> {
                coachClient.subscription = null
                return coachClient
            }
        }
    }

}

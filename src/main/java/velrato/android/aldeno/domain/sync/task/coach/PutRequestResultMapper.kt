package velrato.android.aldeno.domain.sync.task.coach

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import rx.Single
import rx.functions.Func1

/**
 * Maps the result of a coach client put request: a success marks the coach client as not dirty, a failure does so
 * only for a not found error.
 */
class PutRequestResultMapper(
    private val syncClients: Any,
    private val coachClient: CoachClient,
    private val type: Int) : Func1<Any, Single<Int>> {

    override fun call(result: Any): Single<Int> {
        when (type) {
            PUT_REQUEST_SUCCESS -> {
                // The success mapper is built with the outer SendUpdatedCaltaDor; passing the
                // inner object here throws a ClassCastException.
                val field = (syncClients as SendUpdatedCaltaDor)
                val apiResponse = result as ApiResponse
                return field.dataMapper.updateCoachClientNotDirty(coachClient)
            }
            else -> {
                // The failure mapper is built with the inner SendCaltaDorAsPutRequests, so the
                // cast target differs from the success branch.
                val field = (syncClients as SendUpdatedCaltaDor.SendCaltaDorAsPutRequests)
                val throwable = result as Throwable

                // If the remote member was not found, the dirty flag is removed from the local coach client
                return if (throwable is HttpError && throwable.httpResponse.statusCode == 404) {
                    field.syncClients.dataMapper.updateCoachClientNotDirty(coachClient)
                } else Single.just(0)
            }
        }
    }

    companion object {
        /**
         * These values select which cast and branch call() uses; any value other than
         * PUT_REQUEST_SUCCESS takes the failure branch.
         */
        const val PUT_REQUEST_SUCCESS = 0
        const val PUT_REQUEST_FAILED = 1
    }
}

/*
 * Fetches the user's club events through the club event endpoint and maps the JSON models to
 * ClubEvent with the injected mapper.
 */
package velrato.android.aldeno.domain.api.clubevent.requester

import velrato.android.aldeno.domain.api.FitnessApiClient
import velrato.android.aldeno.domain.model.clubevent.ClubEvent
import velrato.android.aldeno.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

open class ClubEventRequester @Inject constructor() {

    /**
     * Both fields are set by member injection and must be set before retrieveClubEvents runs.
     */
    @Inject lateinit var mapper: ClubEventMapper
    @Inject lateinit var fitnessApiClient: FitnessApiClient

    /**
     * The booked club events of the given user; a failed call throws.
     */
    suspend fun retrieveClubEvents(userId: Long): List<ClubEvent> {
        return mapper.fromJsonModels(fitnessApiClient.clubEventApi.getClubEvents(userId))
    }
}

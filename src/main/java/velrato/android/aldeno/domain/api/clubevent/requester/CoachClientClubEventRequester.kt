/*
 * Fetches the club events of a coach's client through the coach endpoint and maps them to
 * ClubEvent with the same mapper as the user's own events.
 */
package velrato.android.aldeno.domain.api.clubevent.requester

import velrato.android.aldeno.domain.api.FitnessApiClient
import velrato.android.aldeno.domain.model.clubevent.ClubEvent
import velrato.android.aldeno.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

class CoachClientClubEventRequester @Inject constructor() {

    @Inject lateinit var mapper: ClubEventMapper
    @Inject lateinit var fitnessApiClient: FitnessApiClient

    /**
     * The booked club events of a client of the coach; a failed call throws.
     */
    suspend fun retrieveClubEvents(memberId: Long): List<ClubEvent> {
        // Only the endpoint and its member id path differ from ClubEventRequester; the mapping is
        // the same.
        return mapper.fromJsonModels(fitnessApiClient.clubEventApi.getCoachClientClubEvents(memberId))
    }
}

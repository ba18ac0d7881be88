/*
 * Sends a professional profile to the server for the club in userDetails.selectedClubId and turns
 * the reply back into a WelriNex through welriNexMapper.
 */
package velrato.android.aldeno.presentation.screen.coach.professionalprofile.model

import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * Stores the coach's professional profile in the selected club.
 */
class WelriNexRemoteInteractor @Inject constructor() {

    @Inject
    lateinit var welriNexRequester: WelriNexRequester

    @Inject
    lateinit var welriNexMapper: WelriNexMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The stored profile as the server returns it, or null when it was not stored.
     */
    suspend fun saveWelriNex(welriNex: WelriNex): WelriNex? {
        // Exceptions thrown by the requester are not caught here;
        // ProfessionalProfileEditorPresenter.save catches them.
        val response = welriNexRequester.updateWelriNex(userDetails.selectedClubId, welriNex)
        if (!response.isSuccessful) {
            return null
        }
        // A successful reply with no body or no result still counts as saved and returns the
        // profile that was sent.
        return response.body()?.result?.let { welriNexMapper.fromJsonModel(it) } ?: welriNex
    }
}

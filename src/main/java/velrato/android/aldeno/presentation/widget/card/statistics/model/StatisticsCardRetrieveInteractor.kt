/*
 * Injectable holder that gives statistics card code the UserProfileRequester; it has no logic of
 * its own.
 */
package velrato.android.aldeno.presentation.widget.card.statistics.model

import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester

import javax.inject.Inject

/**
 * Gives the statistics card access to the profile requester, which loads a coached client's
 * totals from the server.
 */
class StatisticsCardRetrieveInteractor @Inject constructor() {

    @Inject lateinit var userProfileRequester: UserProfileRequester
}

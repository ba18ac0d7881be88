/*
 * Exposes club loading as an rx Single, so callers subscribe for either a list of Club objects or
 * an error.
 */
package velrato.android.common.domain.api.club.requester

import velrato.android.common.domain.model.club.Club
import rx.Single

/** Downloads the clubs of the current user; the app component supplies the flavour's requester. */
interface IClubRequester {
    fun requestClubs(): Single<List<Club>>
}

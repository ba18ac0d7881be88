/*
 * Chooses one of three club-switching actions by step: 0 switches the coach's club, 1 filters a
 * club switcher list, and any other value reloads a member's club or falls back to clubId. The
 * caller and value are cast differently for each step, so a mismatched pair throws
 * ClassCastException.
 */
package velrato.android.aldeno.domain.coach

import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.sync.task.usersettings.SyncResponseMapper
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import rx.Single
import rx.functions.Func1

class ClubSwitchStep(
        private val caller: Any?,
        private val clubId: Long,
        private val step: Int
) : Func1<Any?, Any?> {

    override fun call(value: Any?) = when(step) {
        0 -> (caller as SwitchClubCoach).switchClubOnly(clubId)
        1 -> {
            val retrieveInteractor = caller as ClubSwitcherRetrieveInteractor
            val clubs = value as List<ClubSwitcherItem>
            // First mark current club
            clubs.forEach { (this.clubId == it.clubId ).also { contains -> it.isSelected = contains } }

            // Example: items (1, client 0), (2, client 1) and (3, client null) give the set {1}.
            // Item 1 is dropped, and 2 and 3 stay if the user has them. Selection flags are set on
            // every item before this filtering.
            val clientClubs = clubs.map { it.clientClubId }

            // Distinct client club ids, without empty ones
            val clubsWithClients = clientClubs.filter { it != null && it != 0L }.toSet()

            // Keep the user's clubs that are not already a client club
            val members = clubs.filter { !clubsWithClients.contains(it.clubId) && retrieveInteractor.userDetails.hasClub(it.clubId) }

            members
        }
        else -> {
            val presenter = caller as CmaCustomAccessPresenter
            (value as ClubMember?)?.let { presenter.switchClub.loadClub(it.clubId).map(SyncResponseMapper.CLUB_TO_ID) } ?: Single.just(clubId)
        }
    }

}

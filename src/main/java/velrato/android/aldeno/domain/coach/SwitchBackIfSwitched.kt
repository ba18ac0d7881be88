package velrato.android.aldeno.domain.coach

import rx.Single
import rx.functions.Func1

class SwitchBackIfSwitched(
        private val coach: SwitchClubCoach,
        private val oldClubId: Long,
        private val clubId: Long
) : Func1<Throwable, Single<*>> {
    /**
     * Same switch-back rule as in switchToClub: both branches end in an error.
     */
    override fun call(error: Throwable): Single<*> {
        return if (coach.userDetails.selectedClubId != oldClubId) {
            // The club was already switched, so switch back to the previous club
            coach.switchClubOnly(oldClubId).map(SwitchFailureNumber)
        } else {
            Single.just(clubId).map(SwitchFailureLong)
        }
    }
}

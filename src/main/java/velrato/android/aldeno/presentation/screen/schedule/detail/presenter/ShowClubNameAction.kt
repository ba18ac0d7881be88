/*
 * Shows a club's name as the view's location and does nothing when the club is null.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.common.domain.model.club.Club

class ShowClubNameAction(
    private val presenter: ScheduleEventDetailPresenter,
) : (Club?) -> Unit {
    override fun invoke(club: Club?) {
        club?.let { presenter.view.showLocation(it.name) }
    }
}

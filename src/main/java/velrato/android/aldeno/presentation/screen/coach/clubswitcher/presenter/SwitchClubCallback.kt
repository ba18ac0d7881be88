/*
 * Handles the result of a club switch request, chosen by mode: 0 for success and any other value
 * for failure.
 */
package velrato.android.aldeno.presentation.screen.coach.clubswitcher.presenter

import rx.functions.Action1

class SwitchClubCallback<T>(private val presenter: CoachClubSwitcherPresenter, private val mode: Int) : Action1<T> {
    override fun call(o: T) {
        when (mode) {
            0 -> {
                // On success the screen finishes with an OK result, so switching is left true.
                presenter.view.finishWithResult()
                presenter.view.dismissLoading()
            }
            else -> {
                presenter.switching = false
                presenter.view.dismissLoading()
                presenter.view.showSwitchError()
            }
        }
    }
}

/*
 * An Rx Action1 that ignores its result and calls refreshContent on the presenter's view, with
 * code 0 and every other code doing the same.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.presenter

import rx.functions.Action1

class CoachClientLoadingCallback(
    private val presenter: CoachClientAccountPresenter,
    private val code: Int
) :
    Action1<Any?> {
    override fun call(result: Any?) {
        when (code) {
            0 -> {
                presenter.view.refreshContent()
            }
            else -> {
                presenter.view.refreshContent()
            }
        }
    }
}

/*
 * Sends an RxJava emission to CoachClientDetailPresenter and ignores the emitted value: index 0
 * opens navigation, and any other index resets the loading state.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import rx.functions.Action1

class CoachClientDetailCallback(private val presenter: CoachClientDetailPresenter,
                                private val index: Int) : Action1<Any?> {

    override fun call(obj: Any?) {

        when (index) {
            0 -> presenter.openNavigation()
            1 -> presenter.resetLoading()
            2 -> presenter.resetLoading()
            else -> presenter.resetLoading()
        }
    }
}

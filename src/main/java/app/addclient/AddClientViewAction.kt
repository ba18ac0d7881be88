/*
 * Closes the presenter's view in both branches: kind 0 casts its input to Int and any other kind
 * to Throwable, so a mismatched input fails before closing.
 */
package app.addclient

import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.AddClientPresenter
import rx.functions.Action1

class AddClientViewAction(private val presenter: AddClientPresenter, val kind: Int) : Action1<Any> {
    override fun call(o: Any?) {
        when (kind) {
            0 -> {
                val integer = o as Int
                presenter.view.closeScreen()
            }
            else -> {
                val e = o as Throwable
                presenter.view.closeScreen()
            }
        }
    }
}

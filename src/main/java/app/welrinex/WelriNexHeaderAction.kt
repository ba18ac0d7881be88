package app.welrinex

import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.presenter.WelriNexHeaderCardPresenter
import rx.functions.Action1

/**
 * Kind 0 expects a WelriNex and refreshes the header; any other kind expects an ArrayList and
 * refreshes the items.
 */
class WelriNexHeaderAction(private val presenter: WelriNexHeaderCardPresenter, val kind: Int) : Action1<Any> {
    override fun call(o: Any?) {
        when (kind) {
            0 -> {
                val profile = o as WelriNex
                presenter.profile = profile
                presenter.refreshHeader()
            }
            else -> {
                // Anything other than an ArrayList, including null, throws a ClassCastException
                // here.
                val list = o as ArrayList<*>
                // Element types are not checked at this point, so a wrongly typed element only
                // fails later when it is read.
                presenter.items = list.uncheckedCast()
                presenter.refreshItems()
            }
        }
    }

    // The list arrives untyped; its element type is taken from the presenter's property.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.uncheckedCast(): T = this as T
}

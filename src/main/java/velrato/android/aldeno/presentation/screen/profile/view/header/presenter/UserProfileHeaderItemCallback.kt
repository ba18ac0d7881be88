/*
 * Routes results of the header's follow and like requests back to UserProfileHeaderItemPresenter,
 * and callbackId picks the action. Ids 0 and 5 set hasPremium to false or true and rebind; 2 and 4
 * only rebind, and 4 also publishes the item on UserProfileBus.headerItemUpdateSubject. Ids 1 and
 * 3, and any other id such as 6, cast the argument to Throwable and pass it to handleError.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.presenter

import velrato.android.aldeno.presentation.screen.profile.UserProfileBus
import rx.functions.Action1

class UserProfileHeaderItemCallback(val presenter: UserProfileHeaderItemPresenter, val callbackId: Int) : Action1<Any> {

    override fun call(responseOrError: Any) {
        // Each branch reads presenter.item when the response arrives, so it rebinds whatever item
        // the presenter holds at that moment.
        when (callbackId) {
            0 -> {
                val item = presenter.item
                item.userProfile.hasPremium = false
                presenter.bind(item)
            }
            1 -> presenter.handleError(responseOrError as Throwable)
            2 -> {
                val item = presenter.item
                presenter.bind(item)
            }
            3 -> presenter.handleError(responseOrError as Throwable)
            4 -> {
                val item = presenter.item
                presenter.bind(item)
                UserProfileBus.headerItemUpdateSubject.onNext(presenter.item)
            }
            5 -> {
                val item = presenter.item
                item.userProfile.hasPremium = true
                presenter.bind(item)
            }
            else -> presenter.handleError(responseOrError as Throwable)
        }
    }
}

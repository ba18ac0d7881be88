/*
 * Routes several presenter events through one RxJava Action1, with the constructor's step choosing
 * the branch: 0 requests page 1 of social updates, which replaces the stored messages; 1 handles a
 * header tap; 2 passes a retrieve result to the presenter; 3 refreshes on false; any other step
 * treats the value as an error. Each branch casts its value, so a mismatched type throws
 * ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.profile.presenter

import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileRetrieveInteractor
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem

import rx.functions.Action1

// One callback class for several presenter events; step selects which one runs.
class PresenterCallback(private val presenter: UserProfilePresenter, private val step: Int) : Action1<Any?> {

    override fun call(o: Any?) {
        when (step) {
            0 -> {
                o as UserProfileHeaderItem?
                presenter.loadNextPage(1)
            }
            1 -> {
                o as UserProfileHeaderItem
                // Own profile opens editing, another user's avatar opens zoomed only while that
                // user isn't blocked, and a blocked user's tap does nothing.
                if (presenter.isOwnProfile(o.userProfile.userId)) {
                    presenter.view.showEditProfile()
                } else if (!presenter.blockUserInteractor.isBlocked(o.userProfile.userId)){
                    presenter.navigator.openImageZoom(o.userProfile.userAvatar)
                }
            }
            2 -> {
                o as UserProfileRetrieveInteractor.Result
                presenter.handleResult(o)
            }
            3 -> {
                val `object` = o as Boolean
                if (!`object`) {
                    presenter.updateView()
                    presenter.view.hideLoading()
                }
            }
            else -> {
                o as Throwable
                Logger.recordException(o)
                presenter.updateView()
                presenter.view.hideLoading()
            }
        }
    }

}

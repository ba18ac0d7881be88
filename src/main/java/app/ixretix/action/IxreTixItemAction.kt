/*
 * Handles a selected search result: type 0 treats the item as a group, any other type as a user.
 * If the view was started for a result, the item is serialized with Gson and returned with code
 * 602 for groups or 601 for users; otherwise the navigator opens the group detail or user profile.
 */
package app.ixretix.action

import com.google.gson.Gson

import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import velrato.android.aldeno.presentation.screen.ixretix.presenter.IxreTixPresenter
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem

import rx.functions.Action1

class IxreTixItemAction(val presenter: IxreTixPresenter, val type: Int) : Action1<Any> {
    override fun call(item: Any) {
        when (type) {
            0 -> {
                item as SearchGroupsItem
                var view = presenter.view
                if (view.isStartedForResult()) {
                    val resultData = Gson().toJson(item)
                    view.finishWithResult(resultData, 602)
                } else {
                    presenter.navigator.openGroupDetail(item.id)
                }
            }
            else -> {
                // Any type other than 0 lands here, so the item must be a UserListItem or the cast
                // throws.
                item as UserListItem
                var view = presenter.view
                if (view.isStartedForResult()) {
                    val resultData = Gson().toJson(item)
                    view.finishWithResult(resultData, 601)
                } else {
                    presenter.navigator.openUserProfile(item.userId)
                }
            }
        }
    }
}

/*
 * Routes a header tap to one action chosen by the integer type given at construction, reading all
 * state from the header view's presenter. Types 0 and 1 toggle follow, while 7 and any unlisted
 * value toggle like. Types 2, 4 and 5 open the followings, likers and followers screens for the
 * shown user. Type 3 opens account settings only on the viewer's own profile, and 6 publishes the
 * current item on the profile bus.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view

import android.content.Intent
import android.view.View
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.aldeno.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.aldeno.presentation.screen.following.view.UserFollowingsActivity
import velrato.android.aldeno.presentation.screen.likers.user.view.UserLikersActivity
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus

class UserProfileHeaderOnClickListener(
    private val headerView: UserProfileHeaderView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Both values reach the same toggle call; nothing here tells them apart.
            0 -> headerView.presenter.toggleFollow()
            1 -> headerView.presenter.toggleFollow()
            2 -> {
                val presenter = headerView.presenter
                val navigator = presenter.navigator
                val userId = presenter.item.userProfile.userId
                val intent = Intent(navigator.activity, UserFollowingsActivity::class.java)
                // The user id travels under the group-id extra key, so the opened screen must read
                // it with this same key; cases 4 and 5 reuse it.
                intent.putExtra("extra_remote_group_id", userId)
                navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
            3 -> {
                val presenter = headerView.presenter
                // Compares the shown profile's id with the presenter's userDetails id; when they
                // differ, the tap does nothing.
                if (presenter.item.userProfile.userId == presenter.userDetails.userId) {
                    presenter.navigator.openAccountSettings()
                }
            }
            4 -> {
                val presenter = headerView.presenter
                val navigator = presenter.navigator
                val userId = presenter.item.userProfile.userId
                val intent = Intent(navigator.activity, UserLikersActivity::class.java)
                intent.putExtra("extra_remote_group_id", userId)
                navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
            5 -> {
                val presenter = headerView.presenter
                val navigator = presenter.navigator
                val userId = presenter.item.userProfile.userId
                val intent = Intent(navigator.activity, UserFollowersActivity::class.java)
                intent.putExtra("extra_remote_group_id", userId)
                navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
            6 -> {
                val presenter = headerView.presenter
                // Publishes the item; the profile screen opens the editor or the image zoom.
                UserProfileBus.headerItemSubject.onNext(presenter.item)
            }
            7 -> headerView.presenter.toggleLike()
            else -> headerView.presenter.toggleLike()
        }
    }
}

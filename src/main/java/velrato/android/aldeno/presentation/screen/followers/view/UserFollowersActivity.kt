/*
 * Shows a group's followers as a user list screen with its own title and empty-list message. In
 * `onCreate` it injects its presenter, then hands itself to that presenter twice: first as the
 * `view` field, then through `attachView`. The group ID is read from the launching intent each
 * time it is asked for.
 */
package velrato.android.aldeno.presentation.screen.followers.view

import android.os.Bundle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.followers.presenter.UserFollowersPresenter
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.presentation.screen.userlist.view.UsersListActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class UserFollowersActivity : UsersListActivity(), UserFollowersPresenter.View {

    @Inject lateinit var followersPresenter: UserFollowersPresenter

    override fun getTitleRes() = R.string.followers

    override fun getEmptyMessageRes() = R.string.user_followers_no_content

    /**
     * If the intent has no such extra, this falls back to 0.
     */
    override val groupId: Int
        get() = intent.getIntExtra("extra_remote_group_id", 0)

    override fun getPresenter(): UserListPresenter<*> {
        return followersPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next two lines, because `followersPresenter` is lateinit
        // and is unset until this call.
        Injector.component(this).inject(this)
        followersPresenter.view = this
        followersPresenter.attachView(this)
    }

    companion object {
    }
}

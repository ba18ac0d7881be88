/*
 * Shows a group's followings as a user list screen with its own title and empty-list message. In
 * `onCreate` it injects its presenter, then hands itself to that presenter twice: first as the
 * `view` field, then through `attachView`. The group ID is read from the launching intent each
 * time it is asked for.
 */
package velrato.android.aldeno.presentation.screen.following.view

import android.os.Bundle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.following.presenter.UserFollowingsPresenter
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.presentation.screen.userlist.view.UsersListActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class UserFollowingsActivity : UsersListActivity(), UserFollowingsPresenter.View {

    @Inject lateinit var followingsPresenter: UserFollowingsPresenter

    override fun getTitleRes() = R.string.followings

    override fun getEmptyMessageRes() = R.string.user_followings_no_content

    /**
     * If the intent has no such extra, this falls back to 0.
     */
    override val groupId: Int
        get() = intent.getIntExtra("extra_remote_group_id", 0)

    override fun getPresenter(): UserListPresenter<*> {
        return followingsPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next two lines, because `followingsPresenter` is lateinit
        // and is unset until this call.
        Injector.component(this).inject(this)
        followingsPresenter.view = this
        followingsPresenter.attachView(this)
    }

    companion object {
    }
}

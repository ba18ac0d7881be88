/*
 * Hosts the likers list for one user-profile group, identified by an intent extra. onCreate
 * injects dependencies, then sets itself as the presenter's view before attachView so that page
 * loading can read remoteGroupId. The title and empty-state strings come from the overrides.
 */
package velrato.android.aldeno.presentation.screen.likers.user.view

import android.os.Bundle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.likers.user.presenter.UserLikersPresenter
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.presentation.screen.userlist.view.UsersListActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class UserLikersActivity : UsersListActivity(), UserLikersPresenter.View {

    @Inject
    lateinit var likersPresenter: UserLikersPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.obtain(this).inject(this)
        // This must come after injection, because likersPresenter is lateinit and is only assigned
        // by inject.
        likersPresenter.view = this
        likersPresenter.attachView(this)
    }

    override fun getPresenter(): UserListPresenter<*> = likersPresenter

    override fun getTitleRes() = R.string.likes

    override fun getEmptyMessageRes() = R.string.user_likers_no_content

    override val remoteGroupId: Int
        get() = intent.getIntExtra(EXTRA_REMOTE_GROUP_ID, 0)

    companion object {
        const val EXTRA_REMOTE_GROUP_ID = "extra_remote_group_id"
    }
}

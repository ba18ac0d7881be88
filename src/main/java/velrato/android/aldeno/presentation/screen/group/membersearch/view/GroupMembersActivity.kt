/*
 * Shows the members of the group given by the intent's remote group ID, using the user list
 * activity for title, empty message and paging. onCreate injects the presenter, gives it this
 * activity as membersView, then attaches it. The presenter reads groupId from this activity each
 * time it loads a page.
 */
package velrato.android.aldeno.presentation.screen.group.membersearch.view

import android.os.Bundle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.membersearch.presenter.GroupMembersPresenter
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.presentation.screen.userlist.view.UsersListActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/** The members of a group, paged; a tap on a member opens the profile (UserListPresenter). */
class GroupMembersActivity : UsersListActivity(), GroupMembersPresenter.View {

    // A plain field (no Kotlin getter), since getPresenter() below is the list base's accessor.
    @Inject @JvmField var presenter: GroupMembersPresenter? = null

    /**
     * The title and empty message resources are supplied to the base list activity.
     */
    override fun getTitleRes() = R.string.group_members

    override fun getEmptyMessageRes() = R.string.group_members_no_content

    /**
     * Falls back to 0 when the intent has no "extra_remote_group_id" extra.
     */
    override val groupId: Int
        get() = intent.getIntExtra("extra_remote_group_id", 0)

    /**
     * The !! throws if the base asks for the presenter before onCreate has injected it.
     */
    override fun getPresenter(): UserListPresenter<*> = presenter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter is used below.
        Injector.getActivityComponent(this).injectGroupMembersActivity(this)
        // Set before attachView, since attaching may start a page load that reads membersView.
        presenter!!.membersView = this
        // The activity is passed both as membersView and as the attached view.
        presenter!!.attachView(this)
    }
}

/*
 * Hosts the likers list for one message or social update, whose target comes from intent extras.
 * onCreate injects dependencies, then assigns itself to the presenter's view field before
 * attachView. That order lets the presenter read entityId and entityType once it starts loading
 * pages.
 */
package velrato.android.aldeno.presentation.screen.likers.stream.view

import android.os.Bundle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.presentation.screen.userlist.view.UsersListActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class StreamItemLikersActivity : UsersListActivity(), StreamItemLikersPresenter.View {

    @Inject
    lateinit var itemLikersPresenter: StreamItemLikersPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.obtain(this).inject(this)
        itemLikersPresenter.view = this
        itemLikersPresenter.attachView(this)
    }

    override fun getPresenter(): UserListPresenter<*> = itemLikersPresenter

    override fun getTitleRes() = R.string.social_people_that_like_this

    override fun getEmptyMessageRes() = R.string.likers_no_content

    override val entityId: Int
        get() = intent.getIntExtra(EXTRA_ENTITY_ID, 0)

    override val entityType: Type
        get() = intent.getSerializableExtra(EXTRA_ENTITY_TYPE) as Type

    companion object {
        const val EXTRA_ENTITY_TYPE = "extra_entity_type"
        const val EXTRA_ENTITY_ID = "extra_entity_id"
    }

    enum class Type {
        MESSAGE, SOCIAL_UPDATE
    }
}

/*
 * Hosts SearchUsersFragment under a search bar, with a button that opens the invite-users screen.
 * Typed text goes straight into IxreTixBus's shared query stream, which the fragment's presenter
 * reacts to. While the activity is resumed, item clicks published on UserListBus open the member's
 * detail screen.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FragmentWrapperActivity
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus
import velrato.android.aldeno.presentation.screen.userlist.UserListBus
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_search_users.*
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class SearchUsersActivity : FragmentWrapperActivity() {

    override val layoutResId = R.layout.activity_search_users

    /**
     * The boolean extra becomes the fragment's followingOnly argument and defaults to false, and
     * the wrapper flag is always true here.
     */
    override fun createFragment(): Fragment = SearchUsersFragment.newInstance(
        intent.getBooleanExtra(EXTRA_RETURN_USER_AS_RESULT, false),
        isInFragmentWrapper = true
    )

    /**
     * These three are filled by the inject call in initContent.
     */
    @Inject lateinit var ixreTixBus: IxreTixBus
    @Inject lateinit var userListBus: UserListBus
    @Inject lateinit var navigator: Navigator

    /**
     * Holds only the item-click subscription, which is cleared on pause and re-added on resume.
     */
    private val subscriptions = CompositeSubscription()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The not-null assertion throws if the layout provides no action bar.
        supportActionBar!!.setTitle(R.string.search)
        toolbar?.setToolbarTopPadding()
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(query: String?) {
                // A null query becomes "", so the bus always carries a string and the presenter
                // treats it as an empty search.
                IxreTixBus.sOnQueryChangedObservable.onNext(query.orEmpty())
            }
        })

        fab.setOnClickListener {
            navigator.startInviteUsersActivity(this)
        }

        fab.applyStartInsets()
    }

    override fun onPause() {
        super.onPause()
        // Pairing this with the add in onResume keeps exactly one click listener while visible.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        subscriptions.add(userListBus.subscribeToItemClicks { item ->
            navigator.openMemberDetail(item)
        })
    }

    override fun initContent() {
        Injector.activityComponent(this).inject(this)
    }

    companion object {
        /**
         * Intent extra key read in createFragment.
         */
        const val EXTRA_RETURN_USER_AS_RESULT = "extra_return_user_as_result"
    }
}

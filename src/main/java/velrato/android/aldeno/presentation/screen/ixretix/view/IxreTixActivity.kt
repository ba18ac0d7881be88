/*
 * Hosts the search screen: a pager with member and group pages, a search bar whose text goes out
 * through a shared static subject, and a floating button. Injection in onCreate must come before
 * any use of the presenter, and the presenter's view is set last. Item-click subscriptions exist
 * only between onResume and onPause, and finishWithResult ends the screen by returning an item
 * string.
 */
package velrato.android.aldeno.presentation.screen.ixretix.view

import android.os.Bundle
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus
import velrato.android.aldeno.presentation.screen.ixretix.model.IxreTixType
import velrato.android.aldeno.presentation.screen.ixretix.presenter.IxreTixPresenter
import velrato.android.aldeno.pro.teamwave.R
import app.ixretix.action.IxreTixItemAction
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_social_search.*

class IxreTixActivity : BaseActivity(), IxreTixPresenter.IxreTixView {

    @Inject
    lateinit var presenter: IxreTixPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_search)

        Injector.component(this).inject(this)

        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(text: String?) {
                // fails when the bus has not been injected yet
                presenter.ixreTixBus
                // Null text becomes an empty string, so subscribers always receive a non-null
                // query.
                IxreTixBus.sOnQueryChangedObservable.onNext(text ?: "")
            }
        })

        setSupportActionBar(toolbar)

        supportActionBar!!.setTitle(R.string.search)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // A missing extra reads as false.
        pager.adapter = IxreTixPageAdapter(this, supportFragmentManager, intent.getBooleanExtra("extra_show_only_groups_allowed_to_post", false))

        tab_layout.setupWithViewPager(pager)

        // The cast requires the launching intent to carry this extra as an IxreTixType; a value
        // that matches neither branch leaves the pager on its default page.
        val extraTabPosition = intent.getSerializableExtra("extra_selected_tab") as IxreTixType
        if (extraTabPosition == IxreTixType.MEMBER) {
            // These indices must match the page order in IxreTixPageAdapter: members at 0,
            // groups at 1.
            pager.currentItem = 0
        } else if (extraTabPosition == IxreTixType.GROUP) {
            pager.currentItem = 1
        }

        fab.setOnClickListener(DispatchingClickListener(this, 21))

        fab.applyStartInsets()

        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // clear() unsubscribes every action added in onResume but keeps the composite usable, so
        // the next onResume can add fresh ones; item clicks are not handled while the screen is
        // paused.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Both actions are added again on each resume, and the screen is tracked on every resume,
        // not just the first.
        presenter.subscriptions
                .apply {
                    add(presenter.searchGroupsBus.subscribe(SearchGroupsBus.groupItemsSubject, IxreTixItemAction(presenter, 0)))
                    add(presenter.userListBus.subscribeToItemClicks(IxreTixItemAction(presenter, 1)))
                }
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SOCIAL_SEARCH)
    }

    override fun isStartedForResult(): Boolean {
        return intent.getBooleanExtra("extra_is_started_for_result", false)
    }

    override fun finishWithResult(item: String, resultCode: Int) {
        // The item goes into the activity's own start intent, so the result also carries every
        // extra the screen was launched with.
        intent.putExtra("extra_social_search_item", item)
        setResult(resultCode, intent)
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after every finish call, including the one in finishWithResult, so both paths use
        // the same exit animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}

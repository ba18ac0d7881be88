/*
 * In onCreate it sets up the toolbar and list, wires row taps to the presenter and makes itself
 * the presenter's view. Each onResume shows the loader and asks the presenter's retrieve
 * interactor for the clubs again, so the list is refreshed whenever the screen comes back. The
 * result replaces the adapter's items.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The member's clubs, the active one first; tapping another club switches to it and closes the
 * screen. "Find a club" opens the club finder.
 */
class ClubSwitcherActivity : BaseActivity(), ClubSwitcherPresenter.View {

    @Inject
    lateinit var presenter: ClubSwitcherPresenter

    @Inject
    lateinit var adapter: ClubSwitcherAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since the presenter and adapter are used right after.
        Injector.activityComponent(this).inject(this)
        setContentView(R.layout.activity_club_switcher)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.club_mine_list_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow only finishes this activity.
        toolbar.setNavigationOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        adapter.listener = object : ClubSwitcherAdapter.Listener {
            override fun onItemClick(item: ClubSwitcherItem) = presenter.onItemClicked(item)
        }
        list.adapter = adapter
        findViewById<View>(R.id.club_switcher_find_club).setOnClickListener(ClickDispatcher(this, 20))
        // Set after the views exist, so any call back into this view finds the layout built.
        presenter.view = this
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLUB_SWITCHER)
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        // The subscription joins the presenter's set, which is cleared only in onDestroy, so every
        // resume adds one more.
        presenter.subscriptions.add(subscribeOnSuccess(presenter.retrieveInteractor.loadClubs()) { clubs ->
            hideLoading()
            showClubs(clubs)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any loads still running when the screen goes away.
        presenter.subscriptions.clear()
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
    }

    override fun showClubs(clubs: List<ClubSwitcherItem>) {
        adapter.items = clubs
        // The whole list is rebound, because items are replaced wholesale.
        adapter.notifyDataSetChanged()
    }
}

/*
 * Hosts the coach club switcher screen. It lists the coach's clubs, shows a loading dialog during
 * a switch and error dialogs when something fails, and returns RESULT_OK after a successful
 * switch. onCreate injects dependencies, sets up the toolbar, system bars and list, wires the
 * adapter to a CoachClubSwitcherListener and attaches itself as the presenter's view. Each
 * onResume reloads the clubs and each onPause clears the presenter's subscriptions, so results
 * that arrive after a pause are dropped and a pending switch request is unsubscribed.
 */
package velrato.android.aldeno.presentation.screen.coach.clubswitcher.view

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherAdapter
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.presenter.CoachClubSwitcherPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CoachClubSwitcherActivity : BaseActivity(), CoachClubSwitcherPresenter.View {

    companion object {}

    override fun finishWithResult() {
        // The result is set before finish so that the caller receives RESULT_OK.
        this.setResult(Activity.RESULT_OK)
        this.finish()
    }

    /**
     * Overridden so that every finish call, including the one in finishWithResult, plays the
     * push-out-to-right transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    @Inject
    lateinit var presenter: CoachClubSwitcherPresenter
    @Inject
    lateinit var adapter: ClubSwitcherAdapter
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Holds the dialog from the latest showSwitchingProgress so dismissLoading can close it. It
     * stays null until a switch starts, which makes dismissLoading do nothing before then.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_club_switcher)
        // Injection comes after setContentView and must come before the lines below, which use
        // adapter and presenter.
        Injector.activityComponent(this).inject(this)

        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar) as BrandAwareToolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.club_mine_list_title)
        displayBackArrow(toolbar)
        findViewById<RecyclerView>(R.id.list).bindScrollElevation(findViewById<BrandAwareToolbar>(R.id.toolbar))

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<ConstraintLayout>(R.id.root_view))

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        // The listener is built with this activity so it can reach the presenter when a row is
        // tapped.
        adapter.listener = CoachClubSwitcherListener(this)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        findViewById<RecyclerView>(R.id.list).applyEndInsets()

        // The view is attached in onCreate, before onResume calls loadItems, which needs it.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Clearing, rather than unsubscribing the composite, leaves the CompositeSubscription
        // usable for the next onResume.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refreshes the list and records the
        // analytics screen again.
        presenter.loadItems()
    }

    override fun showItems(items: List<ClubSwitcherItem>) {
        adapter.items = items
        // Replaces the whole list and redraws every row.
        adapter.notifyDataSetChanged()
    }

    override fun showSwitchingProgress() {
        val message = getString(R.string.switching_club)
        // A new dialog is created for each switch and overwrites the reference, so only the latest
        // one can be dismissed.
        loadingDialog = dialogFactory.createLoadingDialog(message)
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun showSwitchError() {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_switching_club)).show()
    }
}

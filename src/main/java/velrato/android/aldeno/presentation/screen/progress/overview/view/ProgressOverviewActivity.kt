/*
 * Shows progress as two swipeable tabs, metrics and body composition, with an edit action in the
 * toolbar. Extras in the start intent choose the metrics date and can open the body composition
 * tab first. Page changes update the presenter's selection, hide the edit action on body
 * composition and report the screen. The presenter's navigator opens the metric selector when the
 * edit action is picked. onResume reports the screen again.
 */
package velrato.android.aldeno.presentation.screen.progress.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricsFragment
import velrato.android.features.progress.presentation.screen.selector.view.ProgressMetricsSelectorActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.ViewActionRunnable
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.aldeno.presentation.screen.progress.overview.presenter.ProgressOverviewPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_progress_metric_overview.*

import javax.inject.Inject

class ProgressOverviewActivity : BaseActivity(), ProgressOverviewPresenter.View {

    companion object {
        private const val EXTRA_SHOW_BODY_COMPOSITION_ON_START = "extra_show_body_composition_on_start"
        private const val EXTRA_SELECTED_DATE = "extra_selected_date"

        /**
         * selectedDate may be null. It is read back in onCreate with getSerializableExtra.
         */
        fun createIntent(context: Context, showBodyCompositionOnStart: Boolean, selectedDate: Timestamp?): Intent {
            val intent = Intent(context, ProgressOverviewActivity::class.java)
            intent.putExtra(EXTRA_SHOW_BODY_COMPOSITION_ON_START, showBodyCompositionOnStart)
            intent.putExtra(EXTRA_SELECTED_DATE, selectedDate)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ProgressOverviewPresenter

    lateinit var tabAdapter: TabPagerAdapter

    val tabs: ArrayList<Tab> = ArrayList()
    /**
     * Starts true because the first page is the metrics tab, which shows the edit action.
     */
    var editMenuVisible = true

    override fun selectBodyCompositionTab() {
        // Posted to the pager, so it runs after the current message finishes rather than during
        // onCreate.
        pager.post(ViewActionRunnable(this, 4))
    }

    override fun hideEditMenu() {
        editMenuVisible = false
        // Invalidating makes the system call onPrepareOptionsMenu, which applies editMenuVisible.
        invalidateOptionsMenu()
    }

    override fun showEditMenu() {
        editMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_progress_metric_overview)

        // Injection comes after setContentView and before any presenter use below.
        Injector.get(this).inject(this)

        toolbar.let {
            setSupportActionBar(it)
            displayBackArrow(it)
            it.title = getString(R.string.progress)
            it.setToolbarTopPadding()
        }
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, overview_layout)

        val selectedDate = intent.getSerializableExtra(EXTRA_SELECTED_DATE) as Timestamp?
        tabs.add(
            Tab(
                resources.getString(R.string.metrics),
                ProgressMetricsFragment.newInstance(selectedDate)
            )
        )
        // Tab order matters: onPageSelected treats position 1 as body composition.
        tabs.add(Tab(resources.getString(R.string.body_composition_tab), BodyCompositionFragment()))

        tabAdapter = TabPagerAdapter(supportFragmentManager).apply { setTabs(this@ProgressOverviewActivity.tabs) }

        // The pager does not save or restore its own state.
        pager.isSaveEnabled = false
        pager.adapter = tabAdapter
        // With two tabs, a limit of 2 keeps both fragments alive while swiping.
        pager.offscreenPageLimit = 2
        pager.pageMargin = resources.getDimension(R.dimen.keyline1).toInt()
        pager.setPageMarginDrawable(R.color.bg_screen_secondary)

        tab_layout.setupWithViewPager(pager)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Example: swiping to position 1 sets true and hides edit. Position 0 sets false
                // and shows edit.
                presenter.bodyCompositionSelected = position == 1
                if (presenter.bodyCompositionSelected) {
                    presenter.view.hideEditMenu()
                } else {
                    presenter.view.showEditMenu()
                }
                // Reports the screen on every page change, after the selection flag is updated.
                presenter.trackScreen()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int): Unit = Unit
            override fun onPageScrollStateChanged(state: Int): Unit = Unit
        })

        // The view must be set before the next line and before any page change, or the lateinit
        // read fails.
        presenter.view = this
        // Only a true extra changes the tab. Otherwise the pager stays on metrics.
        presenter.bodyCompositionSelected = shouldShowBodyCompositionOnStart()
        if (presenter.bodyCompositionSelected) {
            presenter.view.selectBodyCompositionTab()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        toolbar.inflateMenu(R.menu.menu_progress_overview)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_edit) {
            // Opens the selector through the presenter's navigator with a push-in-from-right
            // transition, and consumes the event.
            presenter.navigator.startActivityWithTransition(
                Intent(
                    presenter.navigator.activity,
                    ProgressMetricsSelectorActivity::class.java
                ), ActivityTransition.PUSH_IN_FROM_RIGHT
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Applies the flag set by showEditMenu or hideEditMenu. A null menu or a missing item is
        // skipped.
        menu?.findItem(R.id.menu_edit)?.isVisible = editMenuVisible

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the selector reports the currently selected tab
        // again.
        presenter.trackScreen()
    }

    fun shouldShowBodyCompositionOnStart(): Boolean {
        // A missing extra means false, so the metrics tab is shown.
        return intent.getBooleanExtra(EXTRA_SHOW_BODY_COMPOSITION_ON_START, false)
    }
}

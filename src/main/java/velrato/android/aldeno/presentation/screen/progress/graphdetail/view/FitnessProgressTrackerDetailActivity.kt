/*
 * Adds a floating action menu to the shared progress tracker detail screen, for logging a value
 * either by hand or from a ZallaFenOnyx or ZallaFenOnyxSe device. onCreate injects dependencies,
 * colors the menu, wires the buttons to the base presenter and the navigator, and registers this
 * activity as the view of both presenters. hideLoading then decides whether the menu replaces the
 * single add button.
 */
package velrato.android.aldeno.presentation.screen.progress.graphdetail.view

import android.os.Bundle
import com.github.clans.fab.FloatingActionButton
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.progress.graphdetail.presenter.FitnessProgressTrackerDetailPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class FitnessProgressTrackerDetailActivity : ProgressTrackerDetailActivity(),
    FitnessProgressTrackerDetailPresenter.View {

    @Inject lateinit var fitnessPresenter: FitnessProgressTrackerDetailPresenter


    override fun finish() {
        super.finish()
        // Runs after super.finish so that the closing slide animation replaces the default
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before fitnessPresenter is first touched at the end of this method.
        Injector.activityComponent(this).inject(this)

        // Apply the accent color to the FAB menu.
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).setMenuButtonColorNormal(accentColor.getColor())
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).setMenuButtonColorPressed(accentColor.getColor())
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).setMenuButtonColorRipple(accentColor.getColor())

        findViewById<FloatingActionButton>(R.id.menu_item_log_scale).setOnDebouncedClickListener {
            // Closes the menu first, then opens the device settings screen.
            fitnessPresenter.view.closeFabMenu()
            fitnessPresenter.navigator.openZallaFenOnyxSettings()
        }

        findViewById<FloatingActionButton>(R.id.menu_item_log_manually).setOnDebouncedClickListener {
            // Both manual logging paths end in the base presenter's onLogValueButtonClicked; only
            // this menu item also closes the menu.
            presenter.onLogValueButtonClicked()
            fitnessPresenter.view.closeFabMenu()
        }

        findViewById<BrandAwareFab>(R.id.fab_add).setOnDebouncedClickListener {
            presenter.onLogValueButtonClicked()
        }

        presenter.attachView(this)

        // The click handlers read fitnessPresenter.view only when tapped, which is after onCreate
        // has returned, so setting it last is enough.
        fitnessPresenter.view = this
    }

    override fun hideLoading() {
        // A device counts only if it has a stored MAC address and its metric list includes this
        // screen's bodyMetricType. A ZallaFenOnyxSe without an address is ignored even when it
        // lists the metric.
        val isSupportedByOnyx = fitnessPresenter.zallaFenOnyx.hasMacAddress() && fitnessPresenter.zallaFenOnyx.getBodyMetricTypes().contains(bodyMetricType)
        val isSupportedByOnyxSe = fitnessPresenter.zallaFenOnyxSe.hasMacAddress() && fitnessPresenter.zallaFenOnyxSe.getBodyMetricTypes().contains(bodyMetricType)
        val doesAnyConnectedDeviceSupportMetric = isSupportedByOnyx || isSupportedByOnyxSe

        // With a supporting device the menu, offering scale or manual logging, takes the place of
        // the single add button; otherwise the add button stays.
        if (doesAnyConnectedDeviceSupportMetric) {
            fitnessPresenter.view.showFabMenu()
            fitnessPresenter.view.hideAddFab()
        }
    }

    override fun hideAddFab() {
        findViewById<BrandAwareFab>(R.id.fab_add).hide()
    }

    override fun closeFabMenu() {
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).close(false)
    }

    override fun showFabMenu() {
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).setVisible()
    }

    companion object {
    }
}

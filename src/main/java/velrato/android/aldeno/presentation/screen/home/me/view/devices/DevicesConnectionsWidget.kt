/*
 * Shows the user's connected devices as a titled card with a list, a Google Fit card and one promo
 * slot, and leaves every decision to the presenter, which calls back through the View interface.
 * initView inflates the content, wires the list and adapter, and only then sets itself as
 * presenter.view, so refreshConnections before initView would hit an uninitialized lateinit.
 * Several views read other views' visibility. updateGoogleFitCard reads devices_card, which
 * setConnectionItems sets. The promo methods read google_fit_connection, which updateGoogleFitCard
 * sets. The presenter's refresh keeps that order.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.devices

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.presentation.screen.home.me.view.devices.list.ActiveConnectionsAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_devices_connections.view.*
import javax.inject.Inject

class DevicesConnectionsWidget(context: Context, attrs: AttributeSet) :
    ContentBaseWidget(context, attrs), DevicesConnectionsWidgetPresenter.View {

    @Inject
    lateinit var presenter: DevicesConnectionsWidgetPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var adapter: ActiveConnectionsAdapter

    override fun injectDependencies() {
        // Fills the lateinit presenter and dialogFactory, and reading either before this runs
        // throws.
        Injector.getViewComponent(this).inject(this)
    }

    /**
     * Always true, so every caller gets the header.
     */
    fun shouldShowHeader(): Boolean {
        return true
    }

    override fun hide() = this.setGone()

    override fun show() = this.setVisible()

    fun refreshConnections() = presenter.refreshConnections()

    override fun initView() {
        title = resources.getString(R.string.my_devices)
        contentView = inflate(context, R.layout.widget_devices_connections, null)
        setActionButton(resources.getString(R.string.show_all)) { presenter.showAllClicked() }

        list.layoutManager = LinearLayoutManager(context)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.navigation_item_spacing)
        list.addItemDecoration(VerticalSpaceItemDecoration(itemSpacing, false))
        // Item taps go straight to the presenter, which decides between a dialog, device settings
        // or the overview.
        adapter = ActiveConnectionsAdapter(object : ActiveConnectionsAdapter.Listener {
            override fun onItemClicked(connection: ConnectionListItem) {
                presenter.onConnectionListItemClicked(connection)
            }
        })
        list.adapter = adapter
        // The presenter gets its view only after list.adapter exists, so any callback it makes can
        // already use the adapter.
        presenter.view = this
    }

    override fun setConnectionItems(items: List<ConnectionListItem>) {
        // Replaces the whole list and redraws every row, since no item-level change is reported.
        adapter.items = items
        adapter.notifyDataSetChanged()

        // An empty list hides devices_card, and updateGoogleFitCard then leaves out the gap above
        // the Google Fit card.
        if (items.isEmpty()) {
            devices_card.setGone()
        } else {
            devices_card.setVisible()
        }
    }

    /**
     * The whole promo view is the click target, and the debounced listener drops rapid repeat
     * taps.
     */
    override fun showGoogleFitPromo() = with(google_fit_promo) {
        updatePromoSpacing()
        setVisible()

        setOnDebouncedClickListener { presenter.onGoogleFitPromoClicked() }
    }

    override fun showDevicesFitnessPromo() = with(devices_promo) {
        updatePromoSpacing()
        // devices_promo is shared with the coach variant, and only the image and subtitle differ
        // between them.
        devices_promo_image.setImageResource(R.drawable.neo_health_wearable_scale_promo)
        devices_promo_subtitle.setText(R.string.devices_promo_subtitle)
        setVisible()

        setOnDebouncedClickListener { presenter.onDevicesPromoClicked() }
    }

    override fun showDevicesCoachPromo() = with(devices_promo) {
        updatePromoSpacing()
        devices_promo_image.setImageResource(R.drawable.neo_health_onyx_se_promo)
        devices_promo_subtitle.setText(R.string.devices_promo_subtitle_coaching)
        setVisible()

        setOnDebouncedClickListener { presenter.onDevicesPromoClicked() }
    }

    override fun showCoachInfoDialog() {
        val dialog = dialogFactory.createMessageDialogWithIconRes(
            R.string.info,
            R.string.neo_health_onyx_coach_info
        )
        dialog.show()
    }

    override fun hideAllPromos() {
        // Resets the promo area so that a refresh shows at most the one promo the presenter picks
        // next.
        promo_spacing.setGone()
        devices_promo.setGone()
        google_fit_promo.setGone()
    }

    override fun updateGoogleFitCard(connected: Boolean) {
        // When not connected, the card and its spacing are both removed, whatever devices_card
        // shows.
        if (!connected) {
            google_fit_spacing.setGone()
            google_fit_connection.setGone()
            return
        }
        // For example, with zero connected items devices_card is gone, so the Google Fit card sits
        // at the top with no gap.
        if (devices_card.visibility == View.VISIBLE) {
            google_fit_spacing.setVisible()
        } else {
            google_fit_spacing.setGone()
        }
        google_fit_connection.setVisible()
        google_fit_connection.setOnDebouncedClickListener { presenter.onGoogleFitDetailsClicked() }
    }

    // Promo spacing is only needed when the Google Fit card is shown above the promo.
    private fun updatePromoSpacing() {
        if (google_fit_connection.visibility == View.VISIBLE) {
            promo_spacing.setVisible()
        } else {
            promo_spacing.setGone()
        }
    }
}

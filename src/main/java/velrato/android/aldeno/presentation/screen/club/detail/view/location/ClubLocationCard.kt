/*
 * Card that shows a club's address and a map marker for it, acting as its presenter's view.
 * setData stores the item on the presenter and shows the address. If no map is loaded yet, it
 * starts the asynchronous map load, and the ready callback stores the map and draws the marker.
 * Otherwise it redraws the marker straight away on the map it already has. The presenter comes
 * from injection in setupViews and must be in place before setData runs.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.location

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.gms.maps.MapView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ClubLocationCard(
    context: Context,
    attributeSet: AttributeSet
) : BaseCardView(context, attributeSet), ClubLocationItemPresenter.View {

    override fun showAddress(clubAddress: String) {
        findViewById<TextView>(R.id.club_location).text = clubAddress
    }

    override fun showMap() {
        val mapView = findViewById<MapView>(R.id.map)
        mapView.getMapAsync(ClubLocationMapReadyCallback(this))
    }

    fun setData(data: ClubLocationItem) {
        // The item is stored before showMap runs because the map-ready callback reads it from the
        // presenter, not from this call.
        presenter.item = data
        presenter.view.showAddress(data.clubAddress)

        // While a load is pending, map is still null, so a second setData starts another
        // getMapAsync; whichever callback fires draws the item that was set last.
        when (presenter.map == null) {
            true -> presenter.view.showMap()
            false -> presenter.showLocation(data)
        }
    }

    @Inject
    lateinit var presenter: ClubLocationItemPresenter

    override fun setupViews() {
        Injector.component(this).inject(this)
    }

    @Inject
    lateinit var activity: Activity

    override fun updateContent() {
    }

    override fun hasContent() = true
}

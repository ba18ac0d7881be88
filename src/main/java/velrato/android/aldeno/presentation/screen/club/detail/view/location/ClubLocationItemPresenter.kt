/*
 * Holds the location card's current item, its view and, once loaded, the map, and draws the club
 * on that map. The card sets item and view first. The map stays null until the async ready
 * callback stores it. Until then, showLocation changes nothing, because every map call goes
 * through a null-safe call.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ClubLocationItemPresenter @Inject constructor() {

    lateinit var item: ClubLocationItem
    lateinit var view: View
    var map: GoogleMap? = null

    interface View {
        fun showMap()
        fun showAddress(address: String)
    }

    /**
     * Clears the map first so that repeated calls leave a single marker. It then centres the
     * camera on the coordinates without animation and adds a marker titled with the club name,
     * with the address as its snippet.
     */
    fun showLocation(data: ClubLocationItem) {
        val latLng = LatLng(data.coordinates.first, data.coordinates.second)

        with (map) {
            this?.clear()

            this?.moveCamera(CameraUpdateFactory.newLatLng(latLng))

            this?.addMarker(
                MarkerOptions().position(LatLng(data.coordinates.first, data.coordinates.second))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default))
                    .snippet(data.clubAddress)
                    .title(data.clubName)
            )
        }
    }
}

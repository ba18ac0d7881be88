/*
 * Receives the loaded map asynchronously and stores it on the card's presenter so that later
 * updates reuse it, then draws the current item.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class ClubLocationMapReadyCallback(private val card: ClubLocationCard) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        card.presenter.map = googleMap
        // Uses the item from the presenter as it stands when the map is ready, which is the most
        // recently set one.
        card.presenter.showLocation(card.presenter.item)
    }
}

/*
 * Wraps a club so the clustering code can place it by its GPS coordinates.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.map

import com.google.android.gms.maps.model.LatLng
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.aldeno.presentation.screen.club.finder.view.clustering.ClusterItem

/**
 * A club on the club finder's map, at its GPS location (only clubs with one get a marker).
 */
class ClubMarker(val club: ClubV1JsonModel) : ClusterItem {

    val clubId: Long = club.club_id

    /**
     * Read once at construction; a club without gps_location throws a NullPointerException here.
     */
    override val position: LatLng = LatLng(club.gps_location!!.lat, club.gps_location!!.lng)
}

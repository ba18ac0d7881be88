/*
 * Latitude and longitude of a club, both 0.0 until read.
 */
package velrato.android.common.domain.api.club.jsonmodel

/** The "gps_location" object of a club; read by the club mappers. */
class ClubGpsLocationJsonModel {
    var lat: Double = 0.0
    var lng: Double = 0.0
}

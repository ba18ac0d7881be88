/*
 * Builds one list row from a club's JSON model. It copies the logo, print logo, name and street
 * name, and wraps the opening periods in a handler. The model's gps_location must be present, or
 * the !! makes construction throw.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.list

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.logging.Logger

class PrideRelListItem(jsonModel: ClubV1JsonModel) {

    val clubModel: ClubV1JsonModel
    /**
     * Stays 0, fully transparent, when gradient_light cannot be parsed.
     */
    var color: Int = 0

    val logo: String?
    val printLogo: String?
    val name: String
    val streetName: String
    val openingPeriodHandler: ClubOpeningPeriodHandler

    init {
        this.clubModel = jsonModel

        jsonModel.club_id
        logo = jsonModel.logo
        printLogo = jsonModel.print_logo
        name = jsonModel.name
        streetName = jsonModel.street_name
        LatLng(jsonModel.gps_location!!.lat.toDouble(), jsonModel.gps_location!!.lng.toDouble())
        openingPeriodHandler = ClubOpeningPeriodHandler(jsonModel.opening_periods)

        try {
            // For example, a gradient_light of "FF8800" becomes "#FF8800" and parses to opaque
            // orange. A malformed value is logged and recorded in the catch block instead.
            color = Color.parseColor("#" + jsonModel.gradient_light)
        } catch (e: Exception) {
            Logger.logWithLoggerTag("Color : " + this.clubModel.gradient_light)
            Logger.recordException(e)
        }

    }
}

/*
 * Wraps a club service JSON model for the search dialog, adding a mutable checked flag and an icon
 * URL built from the platform base URL.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog

import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.aldeno.data.injection.Injector
import javax.inject.Inject

class PrideRelSearchServiceItem(model: ClubServiceJsonModel) {

    var checked = false

    /**
     * This must stay above iconUrl: initializers run in declaration order, so platformUrl has to
     * be injected before iconUrl reads it.
     */
    init {
        Injector.applicationComponent().inject(this)
    }

    @Inject lateinit var platformUrl: PlatformUrl

    val serviceId: String = model.service_id

    val iconUrl: String = String.format("%s/images/club_services/%s", platformUrl.baseUrl(), model.icon)

    val text: String = model.text

}

/*
 * Carries the user details and club features, both injected into fields, for the navigation
 * button; the code here has no behaviour.
 */
package velrato.android.aldeno.presentation.screen.home.overview.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

class NavigationFabInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

}

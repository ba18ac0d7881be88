/*
 * Holds the state that a club contact card and its click handlers share: injected navigation, user
 * details, external actions and club features, plus the view and item that the card's setData
 * assigns. It has no logic of its own. Reading view or item before setData runs throws, because
 * both are lateinit.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.contact

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import javax.inject.Inject

class ClubContactItemPresenter @Inject constructor() {
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var view: View
    lateinit var item: ClubContactItem

    interface View {
        fun showNavigationItems(navigationItems: MutableList<NavigationCardItem>)

        fun showContactOptions(contactOptions: List<ClubContactOption>)
    }
}

/*
 * Holds the state that the contact-info card and its view share: injected resource,
 * external-action and coach-details-bus collaborators, the lateinit WelriNex and View, and a
 * CompositeSubscription. It has no logic of its own. The card assigns view, adds bus subscriptions
 * and reads these fields directly.
 */
package velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter

import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class CoachContactInfoPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var coachDetailsBus: CoachDetailsBus

    /**
     * Lateinit, so reading it before assignment throws; the card reads phone, email and link from
     * it when an item is tapped.
     */
    lateinit var welriNex: WelriNex

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    interface View {
        fun showCallConfirmation()
        fun show()
        fun hide()
        fun showNavigationItems(items: List<NavigationCardItem>)
        fun setCardTitle(title: String)
    }

    companion object
}

/*
 * Loads the current club and passes its icon source, the primary colour and its name to a
 * FitnessAppCard. attachView stores the view, then subscribes to the club lookup. Every attachView
 * adds one subscription to the composite, and onPause cancels all pending loads at once.
 */
package velrato.android.aldeno.presentation.widget.card.fitnessapp.presenter

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.fitnessapp.view.FitnessAppCard
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class FitnessAppCardPresenter @Inject constructor() {

    val subscriptions: CompositeSubscription = CompositeSubscription()

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var clubRepository: ClubRepository
    @Inject
    lateinit var primaryColor: PrimaryColor
    /**
     * Set only in attachView, and read by the club callback, so attachView must run before any
     * result arrives.
     */
    lateinit var view: FitnessAppCard

    fun attachView(view: FitnessAppCard) {
        this.view = view

        val clubSubscription = subscribeOnSuccess(clubRepository.getCurrentClub().subscribeIoObserveMainSingle()) {
            // If the club is null, the view is left untouched.
            it?.let {
                // A phone number takes precedence over the website URL. If the club has neither,
                // the icon is an empty string. For example, a club with a website "w" and a phone
                // "p" yields "p".
                var icon = it.websiteUrl ?: ""

                if (it.hasPhone()) {
                    // The non-null assertion relies on hasPhone implying that phone is set.
                    icon = it.phone!!
                }

                this@FitnessAppCardPresenter.view.setIcon(icon)
                this@FitnessAppCardPresenter.view.setIconBackgroundColor(primaryColor.getColor())
                this@FitnessAppCardPresenter.view.setCardTitle(it.name)
                this@FitnessAppCardPresenter.view.setDescriptionText(it.name)
            }
        }

        subscriptions.add(clubSubscription)
    }

    /** Drops the club load while the card's screen is paused. */
    fun onPause() {
        // clear unsubscribes everything but keeps the composite usable, so a later attachView can
        // add a new load.
        subscriptions.clear()
    }

    interface View {
        fun setIconBackgroundColor(color: Int)
        fun setIcon(icon: String)
        fun setDescriptionText(clubName: String)
        fun setCardTitle(clubName: String)
    }
}

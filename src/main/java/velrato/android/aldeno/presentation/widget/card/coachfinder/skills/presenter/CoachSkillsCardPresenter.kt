/*
 * Holds the coach details bus, the view of the coach skills card and a CompositeSubscription. The
 * card adds its bus subscriptions here, and view stays null until the card assigns itself.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.skills.presenter

import velrato.android.coaching.domain.model.welrinex.CoachSkill
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Presenter for the coach skills card which shows a coach skills.
 */
class CoachSkillsCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    var view: View? = null

    val subscription = CompositeSubscription()

    interface View {
        fun showSkills(skills: List<CoachSkill>)
        fun showCard()
        fun hideCard()
    }
}

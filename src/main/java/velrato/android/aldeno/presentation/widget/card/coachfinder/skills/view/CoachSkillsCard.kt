/*
 * Card view for a coach's skills that acts as the View of CoachSkillsCardPresenter. On show it
 * inflates its layout, sets the skills title and registers itself with the presenter. Each time
 * the coach details bus delivers data, it rebuilds the chip group with one chip per skill,
 * labelled from the skill's string resource. The bus subscription is kept in the presenter's
 * CompositeSubscription.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.skills.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.coaching.domain.model.welrinex.CoachSkill
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.addChip
import velrato.android.aldeno.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_coach_skills_card.view.*
import rx.functions.Action1
import javax.inject.Inject

class CoachSkillsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachSkillsCardPresenter.View {

    @Inject lateinit var presenter: CoachSkillsCardPresenter
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * The container is cleared first so that a repeated load replaces the chips instead of
     * duplicating them; the chips keep the skills' order.
     */
    override fun showSkills(skills: List<CoachSkill>) {

        // First remove all
        skills_holder.removeAllViews()

        // Then show all again again
        for (skill in skills) {
            // nameResId must name a string resource, or getString throws.
            skills_holder.addChip(resources.getString(skill.nameResId))
        }
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        // This block runs again on every load that the bus emits.
        presenter.subscription.add(
            presenter.coachDetailsBus.subscribeToWelriNexLoaded(Action1 { welriNex ->
                showSkills(welriNex.skills)
            })
        )
    }

    override fun showCard() {
        this.setVisible()
    }

    override fun hideCard() {
        this.setGone()
    }

    override fun onCardShown() {
        inflate(context, R.layout.widget_coach_skills_card, null).also { view ->
            setContentView(view)
        }
        // Initialise title
        setTitle(resources.getString(R.string.skills))
        presenter.view = this
    }
}

/*
 * Read-only card that shows the same intake data through the IntakePresenter.View contract,
 * displaying values instead of editing them. Injection happens in setupViews. onCardShown inflates
 * the layout, wires the edit action to presenter.onEditClicked, resets the questionnaire status to
 * pending and only then registers the card as the presenter's view, so callbacks always find
 * inflated views. The input-related callbacks do nothing, and getSelectedGoalPosition reports -1.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.addChip
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class IntakeCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), IntakePresenter.View {

    @Inject
    lateinit var presenter: IntakePresenter

    override fun setupViews() {
        Injector.obtainForView(this).inject(this)
    }

    override fun updateContent() {
        // Not implemented
    }

    override fun hasContent(): Boolean {
        // Always true, so the card is never treated as empty.
        return true
    }

    override fun onCardShown() {
        val content: View = inflate(context, R.layout.widget_intake_card, null)
        setContentView(content)
        setTopAction(resources.getString(R.string.menu_edit)) { presenter.onEditClicked() }
        setTitle(resources.getString(R.string.intake))

        // Shows "pending" until the presenter reports otherwise; this must run after
        // setContentView so the label exists.
        setMandatoryQuestionnaire(false)

        // Registered last so that presenter callbacks never run against a card without content.
        presenter.view = this
    }

    override fun showQuestionnaire() {
        findViewById<View>(R.id.forms_label).setVisible()
        findViewById<View>(R.id.mandatory_intake_label).setVisible()
        findViewById<View>(R.id.mandatory_intake_value).setVisible()
    }

    override fun hideQuestionnaire() {
        // Swaps the goal chips for the no-goal text.
        findViewById<View>(R.id.main_goal_holder).setGone()
        findViewById<View>(R.id.main_goal_no_goal).setVisible()
        val constraint = (findViewById<TextView>(R.id.main_goal_description)
            .layoutParams as ConstraintLayout.LayoutParams)
        // Re-anchors the description under the no-goal text so it does not sit below the hidden
        // chip holder.
        constraint.topToBottom = R.id.main_goal_no_goal
    }

    override fun setGoalOptions(goalOptions: List<Goal>) {
        // Not implemented
    }

    override fun setMainGoalText(text: String) {
        findViewById<View>(R.id.main_goal_no_goal).setGone()

        // Cleared first so that repeated calls show a single chip, not an accumulating row.
        findViewById<FlexboxLayout>(R.id.main_goal_holder).removeAllViews()
        findViewById<FlexboxLayout>(R.id.main_goal_holder)
            .addChip(text)
        findViewById<View>(R.id.main_goal_holder).setVisible()

        val constraint = (findViewById<TextView>(R.id.main_goal_description)
            .layoutParams as ConstraintLayout.LayoutParams)
        // Moves the description back under the chip holder, undoing hideQuestionnaire's anchor.
        constraint.topToBottom = R.id.main_goal_holder
    }

    override fun setMainGoalDescription(description: String?) {
        // Null and empty descriptions both hide the view instead of showing a blank line.
        if (description.isNullOrEmpty()) {
            findViewById<View>(R.id.main_goal_description).setGone()
        } else {
            findViewById<TextView>(R.id.main_goal_description).text = description
            findViewById<View>(R.id.main_goal_description).setVisible()
        }
    }

    /**
     * The card has no spinner, so -1 is returned; a caller that treats only positive positions as
     * a goal finds none.
     */
    override fun getSelectedGoalPosition(): Int = -1

    override fun setSelectedMainGoal(position: Int) {
        // Not implemented
    }

    override fun setMandatoryQuestionnaire(isSet: Boolean) {
        // True shows "filled in" in the positive colour, false shows "pending" in the warning
        // colour.
        if (isSet) {
            findViewById<TextView>(R.id.mandatory_intake_value).text =
                resources.getString(R.string.filled_in)
            findViewById<TextView>(R.id.mandatory_intake_value).setTextColor(
                resources.getColor(R.color.positive)
            )
        } else {
            findViewById<TextView>(R.id.mandatory_intake_value).text =
                resources.getString(R.string.pending)
            findViewById<TextView>(R.id.mandatory_intake_value).setTextColor(
                resources.getColor(R.color.warning)
            )
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

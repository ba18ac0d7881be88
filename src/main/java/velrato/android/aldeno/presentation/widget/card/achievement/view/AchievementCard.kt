/*
 * Card that shows up to four achievements and lets the user open one of them or the full list.
 * setupViews injects the presenter. onCardShown then inflates the achievements layout, adds the
 * "show all" top action and attaches the card to the presenter, which drives it through the
 * AchievementCardView methods. setAchievements fills fixed child slots of that layout, and
 * detaching from the window clears the presenter's subscriptions.
 */
package velrato.android.aldeno.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.card.click.CardClickListener
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.circle.BrandAwareCircle
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.presentation.widget.AchievementBadge
import velrato.android.features.achievements.presentation.widget.AchievementDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.widget.card.achievement.presenter.AchievementCardPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class AchievementCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), AchievementCardView {

    /**
     * Only setupViews assigns this. Reading it earlier throws
     * UninitializedPropertyAccessException, so onCardShown and onDetachedFromWindow depend on
     * setupViews having run first.
     */
    @Inject lateinit var presenter: AchievementCardPresenter

    override fun onCardShown() {
        val achievementsWidget = inflate(context!!, R.layout.widget_achievements, null)
        setContentView(achievementsWidget)

        val dispatchingClickListener = DispatchingClickListener(this, 29)
        setTopAction(resources!!.getString(R.string.show_all), dispatchingClickListener)

        // Attached after setContentView because setAchievements looks up R.id.achievements inside
        // the layout inflated above.
        presenter.attachView(this)
    }

    override fun setupViews() {
        val injector = Injector.activityComponent(this)
        injector.inject(this)
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun updateContent() {
        // Intentionally left blank
    }

    override fun hide() {
        visibility = GONE
    }

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun showAchievementDialog(achievement: Achievement) {
        val dialog = AchievementDialog(context, achievement)
        dialog.show()
    }

    override fun setAchievements(achievements: List<Achievement>) {
        // Capped at the four slots. With 6 achievements, slots 0-3 are filled; with 2, only slots
        // 0-1 are filled and the other slots stay as they were.
        val numberOfAchievements = Math.min(achievements.size, 4)

        @Suppress("LoopWithTooManyJumpStatements")
        for (index in 0 until numberOfAchievements) {
            // The container must have at least numberOfAchievements children, and each must be an
            // AchievementCardItemView. Otherwise getChildAt returns null or the cast throws.
            val achievementView = (findViewById<ConstraintLayout>(R.id.achievements)).getChildAt(index) as AchievementCardItemView
            achievementView.achievement = achievements[index]
            achievementView.visibility = View.VISIBLE
            achievementView.setOnClickListener(CardClickListener(achievementView, 0))

            achievementView.findViewById<AchievementBadge>(R.id.badge).bind(achievementView.achievement)
            achievementView.findViewById<TextView>(R.id.achievement_name).text = achievementView.achievement.name
            // Both branches set visibility explicitly because the same slot views are written on
            // every call, so any earlier state has to be overwritten.
            if (achievementView.achievement.isNew) {
                achievementView.findViewById<BrandAwareCircle>(R.id.new_indicator).visibility = View.VISIBLE
            } else {
                achievementView.findViewById<BrandAwareCircle>(R.id.new_indicator).visibility = View.GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unsubscribes whatever the presenter registered while the card was attached.
        presenter.subscriptions.clear()
    }
}

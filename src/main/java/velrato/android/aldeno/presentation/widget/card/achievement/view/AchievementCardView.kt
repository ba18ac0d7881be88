/*
 * Operations AchievementCard implements so the presenter it attaches to can show a dialog, fill
 * the slots, hide the card or set its title.
 */
package velrato.android.aldeno.presentation.widget.card.achievement.view

import velrato.android.features.achievements.domain.model.achievement.Achievement

interface AchievementCardView {
    fun showAchievementDialog(achievement: Achievement)
    fun setAchievements(achievements: List<Achievement>)
    fun hide()
    fun setCardTitle(title: String)
}

/*
 * Shows a dialog with the details of one achievement. It reuses AchievementBadge for the image or
 * progress, then shows the name, a message for the achieved or not-achieved state, and the date it
 * was achieved.
 */
package velrato.android.features.achievements.presentation.widget

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.component.AchievementsViewComponent
import velrato.android.aldeno.pro.teamwave.R

class AchievementDialog(context: Context, val achievement: Achievement): OkDialog(context) {

    init {
        setTitle(R.string.dialog_achievement_title)
    }

    override fun getContentLayoutId() = R.layout.dialog_achievement

    override fun initContent() {
        val appComponentFactory = CommonInjector.getAppComponentFactory()
        // The injection component is resolved against the badge view inside the dialog's content,
        // so the content layout must already be in place when initContent runs.
        val badge = findViewById<AchievementBadge>(R.id.badge)
        (appComponentFactory.getComponent(AchievementsViewComponent::class, badge)
                as AchievementsViewComponent).injectDialog(this)

        findViewById<AchievementBadge>(R.id.badge).bind(achievement)

        findViewById<TextView>(R.id.name).text = achievement.name
        if (achievement.isAchieved) {
            findViewById<TextView>(R.id.message).text = achievement.achievedMessage
        } else {
            findViewById<TextView>(R.id.message).text = achievement.notAchievedMessage
        }
        // The date starts as the locale's short date format. It is replaced by the localized
        // "today" or "yesterday" string when it falls on one of those days.
        if (achievement.isAchieved) {
            var dateString = DateFormat.getDateFormat(context).format(achievement.achievedAt.toDate())
            if (achievement.achievedAt.isToday) {
                dateString = context.resources.getString(R.string.today)
            } else if (achievement.achievedAt.isYesterday) {
                dateString = context.resources.getString(R.string.yesterday)
            }
            // The chosen date string is placed into the achieved_on template.
            val achievedOn = context.resources.getString(R.string.achieved_on, dateString)
            findViewById<TextView>(R.id.achieved_on).text = achievedOn
            findViewById<TextView>(R.id.achieved_on).visibility = View.VISIBLE
        } else {
            // GONE removes the date line's space entirely when the achievement is not yet
            // achieved.
            findViewById<TextView>(R.id.achieved_on).visibility = View.GONE
        }
    }
}

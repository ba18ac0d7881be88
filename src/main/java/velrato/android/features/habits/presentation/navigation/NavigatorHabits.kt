/*
 * Starts the habit screens from the injected activity. Every start goes through one helper, so all
 * of them use the same enter and exit animation.
 */
package velrato.android.features.habits.presentation.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Opens the habit screens from the activity it is bound to, sliding them in from the right.
 */
class NavigatorHabits @Inject constructor() {

    @Inject
    lateinit var activity: Activity

    fun openHabitsOverview() {
        start(Intent(activity, HabitsOverviewActivity::class.java))
    }

    fun openHabitSettings() {
        start(Intent(activity, HabitSettingsActivity::class.java))
    }

    fun openHabitSettingsDetail(habit: Habit) {
        // The Habit goes in as a Serializable extra under "extra_habit", so the receiving screen
        // must read it under the same key.
        start(Intent(activity, HabitSettingsDetailActivity::class.java).putExtra("extra_habit", habit))
    }

    private fun start(intent: Intent) {
        activity.startActivity(intent)
        // overridePendingTransition must follow startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
    }
}

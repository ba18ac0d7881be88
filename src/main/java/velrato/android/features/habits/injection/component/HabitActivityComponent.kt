/*
 * Declares an activity-scoped Dagger component for three habits screens. Each method fills the
 * injectable members of the activity passed in, and scoped bindings live as long as the component
 * instance that serves them.
 */
package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity

@ActivityScope
@Component
interface HabitActivityComponent {
    fun injectHabitsOverviewActivity(habitsOverviewActivity: HabitsOverviewActivity)

    fun injectHabitSettingsDetailActivity(habitSettingsDetailActivity: HabitSettingsDetailActivity)

    fun injectHabitSettingsActivity(habitSettingsActivity: HabitSettingsActivity)
}

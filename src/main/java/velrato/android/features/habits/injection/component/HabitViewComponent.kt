/*
 * Declares a view-scoped Dagger component with one members-injection method per habits dialog or
 * widget, and each method fills the injectable members of the instance passed in. The two dialogs
 * in this package call it from onViewCreated, after fetching the component from CommonInjector
 * keyed by this class and their view.
 */
package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView

@ViewScope
@Component
interface HabitViewComponent {
    fun injectHabitIntroductionDialog(habitIntroductionDialog: HabitIntroductionDialog)

    fun injectHabitCompletedDialog(habitCompletedDialog: HabitCompletedDialog)

    fun injectHabitPlanOverviewWidget(habitPlanOverviewWidget: HabitPlanOverviewWidget)

    fun injectHabitsWeekOverviewWidget(weekOverviewWidget: HabitsWeekOverviewWidget)

    fun injectHabitWeekWidgetView(habitWeekWidgetView: HabitWeekWidgetView)
}

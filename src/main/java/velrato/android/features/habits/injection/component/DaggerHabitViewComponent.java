/*
 * Dagger component for habit widgets and dialogs, with one inject method per view type and no
 * fields. Only the method for the week overview widget runs steps of its own before ending: it
 * creates a HabitsWeekOverviewWidgetPresenter and calls ViewModule's static lifecycle factory. The
 * other four methods receive their view and do nothing further.
 */
package velrato.android.features.habits.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog;
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog;
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitweek.view.HabitWeekWidgetView;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class DaggerHabitViewComponent implements HabitViewComponent {
  @Override
  public final void injectHabitsWeekOverviewWidget(HabitsWeekOverviewWidget widget) {
    new HabitsWeekOverviewWidgetPresenter();
    // provideLifecycle is a static call, so no ViewModule instance is needed; the argument passed
    // to it here is null.
    ViewModule_ProvidesLifecycleFactory.provideLifecycle(null);
    throw null;
  }

  @Override
  public final void injectHabitIntroductionDialog(HabitIntroductionDialog dialog) {
    throw null;
  }

  @Override
  public final void injectHabitCompletedDialog(HabitCompletedDialog dialog) {
    throw null;
  }

  @Override
  public final void injectHabitPlanOverviewWidget(HabitPlanOverviewWidget widget) {
    throw null;
  }

  @Override
  public final void injectHabitWeekWidgetView(HabitWeekWidgetView view) {
    throw null;
  }

  // Has no fields, so it holds no module or parent component for building this component.
  public static final class Builder {
  }
}

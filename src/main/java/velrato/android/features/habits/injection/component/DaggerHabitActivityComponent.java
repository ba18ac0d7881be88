/*
 * Dagger component for three habit screens: the overview history, the settings list and the
 * settings detail. Each inject method receives its activity and first creates the matching
 * presenter with a no-argument constructor, so each call gets a new presenter. The component keeps
 * no fields, so no state carries over between calls.
 */
package velrato.android.features.habits.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class DaggerHabitActivityComponent implements HabitActivityComponent {
  @Override
  public final void injectHabitsOverviewActivity(HabitsOverviewActivity activity) {
    new HabitsOverviewPresenter();
    throw null;
  }

  @Override
  public final void injectHabitSettingsDetailActivity(HabitSettingsDetailActivity activity) {
    new HabitSettingsDetailPresenter();
    throw null;
  }

  @Override
  public final void injectHabitSettingsActivity(HabitSettingsActivity activity) {
    new HabitSettingsPresenter();
    throw null;
  }

  // Declares no fields, so it carries no dependencies or configuration for this component.
  public static final class Builder {
  }
}

package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroupsFragment;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment;

@DaggerGenerated
public final class DaggerActivityUIFragmentComponent implements ActivityUIFragmentComponent {
  @Override
  public final void inject(FilterMuscleGroupBottomSheetFragment fragment) {
    new FilterMuscleGroupPresenter();
    throw null;
  }

  @Override
  public final void inject(WorkoutPause view) {
    new ActivityAudioPlayer();
    throw null;
  }

  /**
   * This is the only inject method in this component that returns normally. It sets just the
   * player bus field.
   */
  @Override
  public final void inject(ActivityMuscleGroupsFragment fragment) {
    // Each injection gets a fresh bus, so two fragments injected separately do not share one.
    fragment.activityPlayerBus = new ActivityPlayerBus();
  }

  @Override
  public final void inject(ActivityCalendarPageFragment fragment) {
    new ActivityCalendarPagePresenter();
    throw null;
  }

  @Override
  public final void inject(WorkoutDetailHeaderDetailFragment fragment) {
    fragment.qrCodeGenerator = new QrCodeGenerator();
    throw null;
  }

  @Override
  public final void inject(MonthCalendarBottomSheetFragment fragment) {
    throw null;
  }

  // Nothing to inject.
  @Override
  public final void injectFragmentWithoutMembers() {
  }

  // Nothing to inject.
  @Override
  public final void injectFragmentWithoutDependencies() {
  }

  public static final class Builder {
  }
}

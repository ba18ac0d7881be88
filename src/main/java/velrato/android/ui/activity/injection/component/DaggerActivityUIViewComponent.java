package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView;
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView;
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter;
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView;
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityVideoViewPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView;

@DaggerGenerated
public final class DaggerActivityUIViewComponent implements ActivityUIViewComponent {
  @Override
  public final void inject(CardioDataCollectionView view) {
    throw null;
  }

  @Override
  public final void inject(ActivityPlayerTimelineItemImage view) {
    throw null;
  }

  @Override
  public final void inject(TrainingDetailsActivityItemViewHolder holder) {
    throw null;
  }

  @Override
  public final void inject(ActivityHistoryListItemViewHolder holder) {
    throw null;
  }

  @Override
  public final void inject(ActivityNoteCard note) {
    throw null;
  }

  @Override
  public final void inject(YoutubeVideoView view) {
    throw null;
  }

  @Override
  public final void inject(ActivityListItemViewHolder holder) {
    throw null;
  }

  @Override
  public final void inject(ActivityHistoryGraphItemViewHolder view) {
    throw null;
  }

  @Override
  public final void inject(GpsPathMapView view) {
    throw null;
  }

  @Override
  public final void inject(HeartRateLineGraph view) {
    throw null;
  }

  @Override
  public final void inject(ActivityCardioDataView view) {
    ViewModule_ProvidesActivityFactory.provideActivity(null);
    throw null;
  }

  @Override
  public final void inject(ActivityStrengthDataView view) {
    // The strength data bus lives in the shared companion object, unlike the calendar bus, which is created
    // anew per injection.
    Object bus = ActivityStrengthDataBus.Companion;
    throw null;
  }

  @Override
  public final void inject(ActivityVideoView view) {
    new ActivityVideoViewPresenter();
    throw null;
  }

  @Override
  public final void inject(ActivityCalendarDayViewHolder dayView) {
    // The bus is assigned before anything else runs, so the holder's field is set first.
    dayView.bus = new ActivityCalendarPageBus();
    throw null;
  }

  @Override
  public final void inject(StrengthSetRowView view) {
    throw null;
  }

  @Override
  public final void inject(WorkoutDetailHeaderItemViewHolder holder) {
    throw null;
  }

  @Override
  public final void inject(WorkoutCompletedView view) {
    new ActivityAudioPlayer();
    throw null;
  }

  @Override
  public final void inject(StrengthSetContainerView view) {
    throw null;
  }

  @Override
  public final void inject(ActivityListDisplayDensitySelectorView view) {
    ViewModule_ProvidesLifecycleFactory.provideLifecycle(null);
    throw null;
  }

  @Override
  public final void inject(TrainingDetailsButtonDelegateAdapter.ViewHolder holder) {
    throw null;
  }

  @Override
  public final void inject(ActivityDetailHistoryView view) {
    new ActivityDetailHistoryPresenter();
    ViewModule_ProvidesLifecycleFactory.provideLifecycle(null);
    throw null;
  }

  @Override
  public final void inject(MuscleGroupsView view) {
    ViewModule_ProvidesActivityFactory.provideActivity(null);
    throw null;
  }

  @Override
  public final void inject(RotatingSelectMuscleGroupView view) {
    new SelectMuscleGroupPresenter();
    ViewModule_ProvidesLifecycleFactory.provideLifecycle(null);
    throw null;
  }

  @Override
  public final void inject(HeartRateGraphView view) {
    throw null;
  }

  @Override
  public final void inject(ActivityInstructionsDialog view) {
    throw null;
  }

  @Override
  public final void inject(ActivityPlayerCountdown countdown) {
    new ActivityAudioPlayer();
    throw null;
  }

  public static final class Builder {
  }
}

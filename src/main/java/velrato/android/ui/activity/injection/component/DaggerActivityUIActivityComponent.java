package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter;
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNotesPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity;

@DaggerGenerated
public final class DaggerActivityUIActivityComponent implements ActivityUIActivityComponent {
  @Override
  public final void inject(ActivityBrowserActivity activity) {
    throw null;
  }

  @Override
  public final void inject(StrengthActivityEditorActivity activity) {
    new StrengthActivityEditorPresenter();
    throw null;
  }

  @Override
  public final void inject(ActivityHistoryActivity activity) {
    new ActivityHistoryPresenter();
    throw null;
  }

  @Override
  public final void inject(ActivityNotesActivity activity) {
    new ActivityNotesPresenter();
    throw null;
  }

  @Override
  public final void inject(GpsTrackerActivity activity) {
    throw null;
  }

  public static final class Builder {
  }
}

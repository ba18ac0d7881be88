/*
 * Dagger factory for ActivityDetailHistoryPresenter with no dependencies; get() constructs a
 * presenter, then throws NullPointerException, so nothing is returned.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDetailHistoryPresenter_Factory
    implements Factory<ActivityDetailHistoryPresenter> {
  @Override
  public ActivityDetailHistoryPresenter get() {
    // The constructor completes first, so its effects happen before throw null runs.
    new ActivityDetailHistoryPresenter();
    throw null;
  }
}

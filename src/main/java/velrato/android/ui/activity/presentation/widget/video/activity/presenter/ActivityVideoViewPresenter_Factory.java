/*
 * Dagger-marked Factory for ActivityVideoViewPresenter; get() starts by constructing a presenter
 * through its no-argument constructor.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityVideoViewPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ActivityVideoViewPresenter();
    throw null;
  }
}

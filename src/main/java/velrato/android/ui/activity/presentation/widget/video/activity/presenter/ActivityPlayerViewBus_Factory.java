/*
 * Dagger-marked Factory whose get() returns a new ActivityPlayerViewBus on each call, with no
 * caching; the nested InstanceHolder is empty.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityPlayerViewBus_Factory implements Factory {
  @Override
  public final Object get() {
    return new ActivityPlayerViewBus();
  }

  public static final class InstanceHolder {
  }
}

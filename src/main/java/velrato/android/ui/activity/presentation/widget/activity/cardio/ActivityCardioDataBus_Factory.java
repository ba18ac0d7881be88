/*
 * Supplies ActivityCardioDataBus objects through Dagger's Factory interface by calling its
 * no-argument constructor.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityCardioDataBus_Factory implements Factory<ActivityCardioDataBus> {
  @Override
  public ActivityCardioDataBus get() {
    // Each call builds a fresh object and nothing is cached, so two calls yield two distinct
    // buses.
    return new ActivityCardioDataBus();
  }

  public static final class InstanceHolder {
  }
}

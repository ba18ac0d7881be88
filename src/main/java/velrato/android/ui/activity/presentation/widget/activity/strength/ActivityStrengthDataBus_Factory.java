/*
 * Creates ActivityStrengthDataBus instances for Dagger via the Factory interface by calling the
 * no-argument constructor.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityStrengthDataBus_Factory implements Factory<ActivityStrengthDataBus> {
  @Override
  public ActivityStrengthDataBus get() {
    // Returns a new object on each call; no instance is cached, so separate calls never share one.
    return new ActivityStrengthDataBus();
  }

  public static final class InstanceHolder {
  }
}

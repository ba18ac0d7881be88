/*
 * Dagger Factory that creates a new WorkoutBus on each get call through its no-argument
 * constructor.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutBus_Factory implements Factory {
  @Override
  public final Object get() {
    // No providers are involved, so the instance is returned as soon as it is constructed.
    return new WorkoutBus();
  }

  public static final class InstanceHolder {
  }
}

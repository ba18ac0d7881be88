/*
 * Dagger Factory entry point for WorkoutInteractor, reached through the get method of the Factory
 * interface.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkoutInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

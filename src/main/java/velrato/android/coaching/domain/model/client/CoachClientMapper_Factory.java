/*
 * Dagger factory for CoachClientMapper, which constructs the mapper with no arguments whenever the
 * dependency graph calls get().
 */
package velrato.android.coaching.domain.model.client;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoachClientMapper_Factory implements Factory<CoachClientMapper> {
  @Override
  public CoachClientMapper get() {
    // Each call allocates a fresh mapper, so two calls to get() never return the same object.
    return new CoachClientMapper();
  }

  public static final class InstanceHolder {
  }
}

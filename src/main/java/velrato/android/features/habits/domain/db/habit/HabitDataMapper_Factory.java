/*
 * Dagger Factory for HabitDataMapper. get() builds a fresh mapper with its no-argument constructor
 * on every call, so callers never share an instance.
 */
package velrato.android.features.habits.domain.db.habit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitDataMapper_Factory implements Factory<HabitDataMapper> {
  @Override
  public final HabitDataMapper get() {
    return new HabitDataMapper();
  }

  public static final class InstanceHolder {
  }
}

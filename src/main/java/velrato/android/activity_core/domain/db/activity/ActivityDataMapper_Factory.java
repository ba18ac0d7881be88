/*
 * Dagger Factory for ActivityDataMapper; get() is the component's entry point for obtaining a
 * mapper.
 */
package velrato.android.activity_core.domain.db.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDataMapper_Factory implements Factory<ActivityDataMapper> {
  @Override
  public ActivityDataMapper get() {
    throw null;
  }
}

/*
 * Dagger-generated Factory that builds HeartRateJsonParser through its no-argument constructor, so
 * each get() call returns a new, dependency-free instance.
 */
package velrato.android.activity_core.domain.model.activityheartratesession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HeartRateJsonParser_Factory implements Factory<HeartRateJsonParser> {
  @Override
  public HeartRateJsonParser get() {
    return new HeartRateJsonParser();
  }

  public static final class InstanceHolder {
  }
}

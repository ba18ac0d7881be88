/*
 * Dagger-generated Factory that builds PlanInstanceMapper through its no-argument constructor, so
 * each get() call returns a separate new instance.
 */
package velrato.android.activity_core.domain.model.planinstance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PlanInstanceMapper_Factory implements Factory<PlanInstanceMapper> {
  @Override
  public PlanInstanceMapper get() {
    return new PlanInstanceMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger Factory binding for BodyMetricMapper, the object a component asks through get() for each
 * request of that type.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricMapper_Factory implements Factory<BodyMetricMapper> {
  @Override
  public BodyMetricMapper get() {
    throw null;
  }
}

/*
 * Dagger MembersInjector for BodyMetricMapper, whose injectMembers receives an already built
 * mapper so Dagger can set its injectable fields or methods.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricMapper_MembersInjector implements MembersInjector<BodyMetricMapper> {
  @Override
  public void injectMembers(BodyMetricMapper instance) {
    throw null;
  }
}

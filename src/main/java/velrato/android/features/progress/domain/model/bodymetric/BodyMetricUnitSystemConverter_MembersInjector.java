/*
 * Dagger MembersInjector for BodyMetricUnitSystemConverter; injectMembers takes an existing
 * converter instance and is where Dagger performs field or method injection on it.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricUnitSystemConverter_MembersInjector
    implements MembersInjector<BodyMetricUnitSystemConverter> {
  @Override
  public void injectMembers(BodyMetricUnitSystemConverter instance) {
    throw null;
  }
}

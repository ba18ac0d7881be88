/*
 * Dagger MembersInjector for BodyMetricFactory; injectMembers is the hook Dagger calls to fill the
 * injectable members of an existing instance.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricFactory_MembersInjector implements MembersInjector<BodyMetricFactory> {
  @Override
  public void injectMembers(BodyMetricFactory instance) {
    throw null;
  }
}

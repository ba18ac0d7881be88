/*
 * Dagger MembersInjector for BodyMetricDefinitionRepository, whose injectMembers is invoked with
 * an existing repository so Dagger can fill its injectable fields or methods.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricDefinitionRepository_MembersInjector
    implements MembersInjector<BodyMetricDefinitionRepository> {
  @Override
  public void injectMembers(BodyMetricDefinitionRepository instance) {
    throw null;
  }
}

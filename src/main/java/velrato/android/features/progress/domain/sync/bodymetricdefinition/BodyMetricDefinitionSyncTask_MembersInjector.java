/*
 * Dagger MembersInjector for BodyMetricDefinitionSyncTask, whose injectMembers is called with an
 * existing task so Dagger can set its injectable fields or methods afterwards.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricDefinitionSyncTask_MembersInjector
    implements MembersInjector<BodyMetricDefinitionSyncTask> {
  @Override
  public void injectMembers(BodyMetricDefinitionSyncTask instance) {
    throw null;
  }
}

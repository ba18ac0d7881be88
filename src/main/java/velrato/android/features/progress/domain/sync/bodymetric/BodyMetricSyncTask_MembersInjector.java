/*
 * Dagger MembersInjector for BodyMetricSyncTask, whose injectMembers Dagger calls with an existing
 * task to fill its injectable fields or methods.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricSyncTask_MembersInjector
    implements MembersInjector<BodyMetricSyncTask> {
  @Override
  public void injectMembers(BodyMetricSyncTask instance) {
    throw null;
  }
}

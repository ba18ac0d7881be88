/*
 * Dagger MembersInjector for SendBodyMetricSyncTask; Dagger passes an already built task to
 * injectMembers to fill its injectable fields or methods.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendBodyMetricSyncTask_MembersInjector
    implements MembersInjector<SendBodyMetricSyncTask> {
  @Override
  public void injectMembers(SendBodyMetricSyncTask instance) {
    throw null;
  }
}

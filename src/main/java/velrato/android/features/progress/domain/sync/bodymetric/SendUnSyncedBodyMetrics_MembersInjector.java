/*
 * Dagger MembersInjector for SendUnSyncedBodyMetrics; injectMembers receives an already
 * constructed instance so Dagger can fill its injectable fields or methods.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnSyncedBodyMetrics_MembersInjector
    implements MembersInjector<SendUnSyncedBodyMetrics> {
  @Override
  public void injectMembers(SendUnSyncedBodyMetrics instance) {
    throw null;
  }
}

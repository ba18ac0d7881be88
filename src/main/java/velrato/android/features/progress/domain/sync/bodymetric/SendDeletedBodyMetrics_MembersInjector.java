/*
 * Dagger MembersInjector for SendDeletedBodyMetrics, whose injectMembers takes an existing
 * instance and is where Dagger sets its injectable fields or methods.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendDeletedBodyMetrics_MembersInjector
    implements MembersInjector<SendDeletedBodyMetrics> {
  @Override
  public void injectMembers(SendDeletedBodyMetrics instance) {
    throw null;
  }
}

/*
 * Dagger Factory for SendUnSyncedBodyMetrics; a component calls get() to provide it to classes
 * that inject it.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendUnSyncedBodyMetrics_Factory implements Factory<SendUnSyncedBodyMetrics> {
  @Override
  public SendUnSyncedBodyMetrics get() {
    throw null;
  }
}

/*
 * Dagger Factory for SendDeletedBodyMetrics; a component calls get() to provide it to classes that
 * inject it.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendDeletedBodyMetrics_Factory implements Factory<SendDeletedBodyMetrics> {
  @Override
  public SendDeletedBodyMetrics get() {
    throw null;
  }
}

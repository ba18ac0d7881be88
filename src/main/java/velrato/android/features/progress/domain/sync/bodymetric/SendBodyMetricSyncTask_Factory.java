/*
 * Dagger Factory for SendBodyMetricSyncTask; its get() is what a component calls when that task is
 * needed.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendBodyMetricSyncTask_Factory implements Factory<SendBodyMetricSyncTask> {
  @Override
  public SendBodyMetricSyncTask get() {
    throw null;
  }
}

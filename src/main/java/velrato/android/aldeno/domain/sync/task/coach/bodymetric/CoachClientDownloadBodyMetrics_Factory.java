/*
 * Dagger Factory whose get() is the provider entry point for CoachClientDownloadBodyMetrics
 * instances.
 */
package velrato.android.aldeno.domain.sync.task.coach.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientDownloadBodyMetrics_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

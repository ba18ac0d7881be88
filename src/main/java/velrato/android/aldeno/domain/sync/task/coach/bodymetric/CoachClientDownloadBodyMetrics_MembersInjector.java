/*
 * Dagger MembersInjector for CoachClientDownloadBodyMetrics, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDownloadBodyMetrics_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientDownloadBodyMetrics and throws ClassCastException for any
    // other type.
    CoachClientDownloadBodyMetrics metrics = (CoachClientDownloadBodyMetrics) instance;
    throw null;
  }
}

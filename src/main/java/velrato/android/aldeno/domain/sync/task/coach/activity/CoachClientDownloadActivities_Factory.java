/*
 * Dagger-generated Factory binding for CoachClientDownloadActivities, which a Dagger component can
 * use as a Provider of that type.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientDownloadActivities_Factory implements Factory<CoachClientDownloadActivities> {
  @Override
  public CoachClientDownloadActivities get() {
    throw null;
  }
}

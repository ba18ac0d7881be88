/*
 * Dagger-generated Factory binding for CoachClientDownloadForceInsertActivities, which a Dagger
 * component can use as a Provider of that type.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientDownloadForceInsertActivities_Factory implements Factory<CoachClientDownloadForceInsertActivities> {
  @Override
  public CoachClientDownloadForceInsertActivities get() {
    throw null;
  }
}

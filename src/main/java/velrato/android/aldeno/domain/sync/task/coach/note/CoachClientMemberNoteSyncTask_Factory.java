/*
 * Dagger Factory whose get() is the provider entry point for CoachClientMemberNoteSyncTask
 * instances.
 */
package velrato.android.aldeno.domain.sync.task.coach.note;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientMemberNoteSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

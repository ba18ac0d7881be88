/*
 * Dagger-generated MembersInjector for ClubEventSyncTask, the hook Dagger calls to fill injectable
 * members on an existing instance, with unchecked and raw-type warnings suppressed.
 */
package velrato.android.aldeno.domain.sync.task.clubevent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubEventSyncTask_MembersInjector implements MembersInjector<ClubEventSyncTask> {
  @Override
  public void injectMembers(ClubEventSyncTask instance) {
    throw null;
  }
}

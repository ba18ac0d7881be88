/*
 * Dagger-generated Factory binding for ClubEventSyncTask, which a Dagger component can use as a
 * Provider of that type.
 */
package velrato.android.aldeno.domain.sync.task.clubevent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubEventSyncTask_Factory implements Factory<ClubEventSyncTask> {
  @Override
  public ClubEventSyncTask get() {
    throw null;
  }
}

/*
 * Dagger-generated MembersInjector for DownloadClubEvents, the hook Dagger calls to fill
 * injectable members on an existing instance, with unchecked and raw-type warnings suppressed.
 */
package velrato.android.aldeno.domain.sync.task.clubevent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadClubEvents_MembersInjector implements MembersInjector<DownloadClubEvents> {
  @Override
  public void injectMembers(DownloadClubEvents instance) {
    throw null;
  }
}

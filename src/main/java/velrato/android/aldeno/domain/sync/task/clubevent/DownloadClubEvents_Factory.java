/*
 * Dagger-generated Factory binding for DownloadClubEvents, which a Dagger component can use as a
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
public final class DownloadClubEvents_Factory implements Factory<DownloadClubEvents> {
  @Override
  public DownloadClubEvents get() {
    throw null;
  }
}

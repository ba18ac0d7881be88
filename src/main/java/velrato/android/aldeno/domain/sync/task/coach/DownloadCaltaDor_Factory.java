/*
 * Dagger-generated Factory binding for DownloadCaltaDor, usable by a Dagger component as a
 * Provider.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadCaltaDor_Factory implements Factory<DownloadCaltaDor> {
  @Override
  public DownloadCaltaDor get() {
    throw null;
  }
}

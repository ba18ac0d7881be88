/*
 * Implements Dagger's Factory contract for DownloadForceInsertActivities, whose get() is the
 * method a Dagger component calls to request that type.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadForceInsertActivities_Factory implements Factory<DownloadForceInsertActivities> {
  @Override
  public DownloadForceInsertActivities get() {
    throw null;
  }
}

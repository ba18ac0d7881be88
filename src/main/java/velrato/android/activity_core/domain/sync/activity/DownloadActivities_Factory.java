/*
 * Implements Dagger's Factory contract for DownloadActivities, whose get() is the method a Dagger
 * component calls for that type.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadActivities_Factory implements Factory<DownloadActivities> {
  @Override
  public DownloadActivities get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory contract for SendUnSyncedActivities, whose get() is the method a
 * Dagger component calls for that type.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendUnSyncedActivities_Factory implements Factory<SendUnSyncedActivities> {
  @Override
  public SendUnSyncedActivities get() {
    throw null;
  }
}

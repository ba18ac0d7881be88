/*
 * Implements Dagger's Factory contract for SendUpdatedActivities, whose get() is the method a
 * Dagger component calls for that type.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendUpdatedActivities_Factory implements Factory<SendUpdatedActivities> {
  @Override
  public SendUpdatedActivities get() {
    throw null;
  }
}

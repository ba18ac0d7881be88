/*
 * Implements Dagger's Factory contract for SendDeletedActivities, whose get() is the method a
 * Dagger component calls for that type.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendDeletedActivities_Factory implements Factory<SendDeletedActivities> {
  @Override
  public SendDeletedActivities get() {
    throw null;
  }
}

/*
 * Implements Dagger's MembersInjector for SendUnSyncedActivities; injectMembers receives an
 * existing instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnSyncedActivities_MembersInjector
    implements MembersInjector<SendUnSyncedActivities> {
  @Override
  public void injectMembers(SendUnSyncedActivities instance) {
    throw null;
  }
}

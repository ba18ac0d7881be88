/*
 * Implements Dagger's MembersInjector for SendUpdatedActivities; injectMembers receives an
 * existing instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUpdatedActivities_MembersInjector
    implements MembersInjector<SendUpdatedActivities> {
  @Override
  public void injectMembers(SendUpdatedActivities instance) {
    throw null;
  }
}

/*
 * Implements Dagger's MembersInjector for SendDeletedActivities; injectMembers receives an
 * existing instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendDeletedActivities_MembersInjector
    implements MembersInjector<SendDeletedActivities> {
  @Override
  public void injectMembers(SendDeletedActivities instance) {
    throw null;
  }
}

/*
 * Dagger members injector for NotificationRequester, the hook through which a component sets the
 * injected fields of an instance it did not construct.
 */
package velrato.android.aldeno.domain.api.notification.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NotificationRequester_MembersInjector
    implements MembersInjector<NotificationRequester> {
  @Override
  public void injectMembers(NotificationRequester instance) {
    throw null;
  }

}

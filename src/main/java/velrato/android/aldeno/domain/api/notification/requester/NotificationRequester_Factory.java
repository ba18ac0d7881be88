/*
 * Implements Dagger's Factory contract for NotificationRequester, so the generated component calls
 * get() whenever that type is needed.
 */
package velrato.android.aldeno.domain.api.notification.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NotificationRequester_Factory implements Factory<NotificationRequester> {
  @Override
  public NotificationRequester get() {
    throw null;
  }
}

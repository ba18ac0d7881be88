/*
 * Dagger members injector for FcmMessagingService, which the framework creates itself, so its
 * injected fields are set afterwards through injectMembers.
 */
package velrato.android.aldeno.data.notification.fcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FcmMessagingService_MembersInjector
    implements MembersInjector<FcmMessagingService> {
  @Override
  public void injectMembers(FcmMessagingService instance) {
    throw null;
  }

}

package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.receiver.notification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoIncomingNotificationListenerService; the platform creates
 * the listener service, so its dependencies are set afterwards through field injection.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoIncomingNotificationListenerService_MembersInjector implements MembersInjector<ZallaFenGoIncomingNotificationListenerService> {
  public ZallaFenGoIncomingNotificationListenerService_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoIncomingNotificationListenerService instance) {
    throw null;
  }
}

package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.receiver.call;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoIncomingCallReceiver; the platform creates broadcast
 * receivers itself, so fields are injected after it constructs one.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoIncomingCallReceiver_MembersInjector implements MembersInjector<ZallaFenGoIncomingCallReceiver> {
  public ZallaFenGoIncomingCallReceiver_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoIncomingCallReceiver instance) {
    throw null;
  }
}

package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoReminderService; the platform constructs the service, so
 * dependencies arrive through field injection instead.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoReminderService_MembersInjector implements MembersInjector<ZallaFenGoReminderService> {
  public ZallaFenGoReminderService_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoReminderService instance) {
    throw null;
  }
}

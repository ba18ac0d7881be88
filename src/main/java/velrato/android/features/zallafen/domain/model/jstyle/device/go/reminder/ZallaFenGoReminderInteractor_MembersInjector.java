package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoReminderInteractor; it is meant to fill injected fields
 * on an interactor that was already constructed.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoReminderInteractor_MembersInjector implements MembersInjector<ZallaFenGoReminderInteractor> {
  public ZallaFenGoReminderInteractor_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoReminderInteractor instance) {
    throw null;
  }
}

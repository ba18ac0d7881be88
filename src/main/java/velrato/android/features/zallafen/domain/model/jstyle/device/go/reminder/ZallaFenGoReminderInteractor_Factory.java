package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenGoReminderInteractor instances when the reminder
 * interactor is requested as a dependency.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoReminderInteractor_Factory implements Factory<ZallaFenGoReminderInteractor> {
  @Override
  public ZallaFenGoReminderInteractor get() {
    throw null;
  }
}

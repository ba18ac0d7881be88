package velrato.android.coaching.domain.model.welrinex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelriNexMapper_Factory implements Factory<WelriNexMapper> {
  // Supplies WelriNexMapper instances; Dagger calls this once per unscoped lookup.
  @Override
  public WelriNexMapper get() {
    throw null;
  }
}

/*
 * Dagger-generated Factory that supplies TabTipPrefsInteractor objects through the no-argument
 * constructor, because the interactor takes no dependencies.
 */
package velrato.android.aldeno.domain.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabTipPrefsInteractor_Factory implements Factory<TabTipPrefsInteractor> {
  // This class keeps no cached instance, so each call yields a fresh, separate interactor.
  @Override
  public TabTipPrefsInteractor get() {
    return new TabTipPrefsInteractor();
  }

  public static final class InstanceHolder {
  }
}

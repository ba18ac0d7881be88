/*
 * Dagger factory for NavigatorActivityUI; get() ends in throw null, so each call raises
 * NullPointerException instead of returning an instance.
 */
package velrato.android.ui.activity.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NavigatorActivityUI_Factory implements Factory<NavigatorActivityUI> {
  @Override
  public NavigatorActivityUI get() {
    throw null;
  }
}

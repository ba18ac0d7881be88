/*
 * Dagger members injector for NavigatorActivityUI; injectMembers assigns no fields and throws
 * NullPointerException through throw null, whatever instance is passed in.
 */
package velrato.android.ui.activity.presentation.navigation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NavigatorActivityUI_MembersInjector
    implements MembersInjector<NavigatorActivityUI> {
  @Override
  public void injectMembers(NavigatorActivityUI instance) {
    throw null;
  }
}

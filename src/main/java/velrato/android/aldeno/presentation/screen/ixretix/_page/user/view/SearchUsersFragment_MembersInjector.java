/*
 * Dagger member injector for SearchUsersFragment; injectMembers is handed the existing fragment as
 * an untyped Object.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUsersFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Narrowing the raw Object first makes a wrong argument fail at once with ClassCastException.
    SearchUsersFragment instance = (SearchUsersFragment) o;
    throw null;
  }
}

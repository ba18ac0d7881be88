/*
 * Dagger member injector for SearchUsersActivity; it works on an activity that already exists
 * rather than creating one.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUsersActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw MembersInjector receives a plain Object, so this cast sets the type and any other
    // class fails here.
    SearchUsersActivity instance = (SearchUsersActivity) o;
    throw null;
  }
}

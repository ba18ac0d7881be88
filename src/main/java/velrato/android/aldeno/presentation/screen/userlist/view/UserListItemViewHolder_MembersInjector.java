/*
 * Dagger member injector for UserListItemViewHolder; it is handed an existing view holder as an
 * untyped Object.
 */
package velrato.android.aldeno.presentation.screen.userlist.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserListItemViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Narrowing the argument first makes a wrong type fail at once with ClassCastException.
    UserListItemViewHolder instance = (UserListItemViewHolder) o;
    throw null;
  }
}

/*
 * Dagger member injector for UserListPresenter; its type parameter P is bounded by
 * UserListPresenter.View.
 */
package velrato.android.aldeno.presentation.screen.userlist.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserListPresenter_MembersInjector<P extends UserListPresenter.View> implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast targets the raw UserListPresenter whatever P is, and other classes fail with
    // ClassCastException.
    UserListPresenter instance = (UserListPresenter) o;
    throw null;
  }
}

/*
 * Dagger members injector for UserProfileHeaderView; injectMembers leaves the instance untouched
 * and throws a NullPointerException on each call.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserProfileHeaderView_MembersInjector implements MembersInjector<UserProfileHeaderView> {
  @Override
  public void injectMembers(UserProfileHeaderView instance) {
    throw null;
  }
}

/*
 * Dagger members injector for UserProfileHeaderItemViewHolder whose injectMembers sets no fields
 * and always ends by throwing a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserProfileHeaderItemViewHolder_MembersInjector implements MembersInjector<UserProfileHeaderItemViewHolder> {
  @Override
  public void injectMembers(UserProfileHeaderItemViewHolder instance) {
    throw null;
  }
}

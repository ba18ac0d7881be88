/*
 * Members injector for UserHeightDialogFragment: the cast rejects other types with
 * ClassCastException, and a matching instance ends in a NullPointerException from throw null.
 */
package velrato.android.common.presentation.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserHeightDialogFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    UserHeightDialogFragment fragment = (UserHeightDialogFragment) instance;
    throw null;
  }
}

/*
 * Members injector for UserWeightDialogFragment: any other object fails the cast with
 * ClassCastException, while a matching fragment meets throw null and a NullPointerException.
 */
package velrato.android.common.presentation.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserWeightDialogFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    UserWeightDialogFragment fragment = (UserWeightDialogFragment) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for SoftKeyboardController. injectMembers casts its Object argument to
 * the controller type, so a mismatched instance throws ClassCastException.
 */
package velrato.android.common.presentation.keyboard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SoftKeyboardController_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    SoftKeyboardController controller = (SoftKeyboardController) instance;
    throw null;
  }
}

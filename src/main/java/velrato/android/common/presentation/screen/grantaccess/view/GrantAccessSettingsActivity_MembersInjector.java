/*
 * Dagger MembersInjector for GrantAccessSettingsActivity. injectMembers casts the given Object to
 * the activity class, so an instance of another type throws ClassCastException.
 */
package velrato.android.common.presentation.screen.grantaccess.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GrantAccessSettingsActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    GrantAccessSettingsActivity activity = (GrantAccessSettingsActivity) instance;
    throw null;
  }
}

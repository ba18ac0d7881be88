/*
 * Dagger MembersInjector for DevSettingsActivity. injectMembers casts the given Object to the
 * activity class, so an instance of another type throws ClassCastException.
 */
package velrato.android.common.presentation.screen.devsettings.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DevSettingsActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    DevSettingsActivity activity = (DevSettingsActivity) instance;
    throw null;
  }
}

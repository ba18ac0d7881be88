/*
 * Injects members into a HelpSettingsActivity that Android has already created; injectMembers
 * casts its Object argument, throwing ClassCastException on other types.
 */
package velrato.android.aldeno.presentation.screen.settings.help.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HelpSettingsActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    HelpSettingsActivity activity = (HelpSettingsActivity) instance;
    throw null;
  }
}

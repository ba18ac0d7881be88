/*
 * Dagger members injector for SettingsActivity; injectMembers casts its untyped argument to the
 * activity, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.main.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        SettingsActivity settingsActivity = (SettingsActivity) obj;
        throw null;
    }
}

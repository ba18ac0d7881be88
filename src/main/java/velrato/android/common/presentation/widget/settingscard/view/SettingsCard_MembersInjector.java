/*
 * Dagger members injector for SettingsCard; injectMembers receives an Object and casts it, so any
 * other type raises ClassCastException.
 */
package velrato.android.common.presentation.widget.settingscard.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SettingsCard_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        SettingsCard settingsCard = (SettingsCard) instance;
        throw null;
    }
}

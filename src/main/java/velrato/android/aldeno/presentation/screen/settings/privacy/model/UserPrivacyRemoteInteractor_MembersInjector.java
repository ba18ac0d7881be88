/*
 * Dagger members injector for UserPrivacyRemoteInteractor; injectMembers casts its untyped Object
 * argument to the interactor, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserPrivacyRemoteInteractor_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        UserPrivacyRemoteInteractor userPrivacyRemoteInteractor = (UserPrivacyRemoteInteractor) obj;
        throw null;
    }
}

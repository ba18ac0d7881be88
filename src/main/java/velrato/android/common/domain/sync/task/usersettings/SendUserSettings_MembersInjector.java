/*
 * Dagger members injector for SendUserSettings; injectMembers first casts its argument to that
 * type, so an object of another type fails with ClassCastException.
 */
package velrato.android.common.domain.sync.task.usersettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUserSettings_MembersInjector implements MembersInjector {

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        SendUserSettings sendUserSettings = (SendUserSettings) o;
        throw null;
    }
}

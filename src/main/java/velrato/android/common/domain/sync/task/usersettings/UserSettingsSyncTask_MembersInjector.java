/*
 * Dagger members injector for UserSettingsSyncTask; injectMembers first casts its argument to that
 * type, so an object of another type fails with ClassCastException.
 */
package velrato.android.common.domain.sync.task.usersettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserSettingsSyncTask_MembersInjector implements MembersInjector {

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        UserSettingsSyncTask userSettingsSyncTask = (UserSettingsSyncTask) o;
        throw null;
    }
}

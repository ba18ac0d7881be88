/*
 * Dagger members injector for AutologinUrlGenerator; injectMembers first casts its argument to
 * that type, so an object of another type fails with ClassCastException.
 */
package velrato.android.common.domain.url;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AutologinUrlGenerator_MembersInjector implements MembersInjector {

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        AutologinUrlGenerator autologinUrlGenerator = (AutologinUrlGenerator) o;
        throw null;
    }
}

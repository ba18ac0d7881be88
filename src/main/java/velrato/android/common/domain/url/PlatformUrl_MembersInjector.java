/*
 * Dagger members injector for PlatformUrl; injectMembers casts its argument to that type first, so
 * another type fails with ClassCastException.
 */
package velrato.android.common.domain.url;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PlatformUrl_MembersInjector implements MembersInjector {

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        PlatformUrl platformUrl = (PlatformUrl) o;
        throw null;
    }
}

/*
 * Injects a VimeoMetaDetailRequester by casting the object and passing it to
 * HttpRequester_MembersInjector.injectClient, so injection goes through the members injector of
 * its HttpRequester supertype.
 */
package velrato.android.common.domain.vimeothumbnail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import velrato.android.common.data.http.HttpRequester_MembersInjector;

@DaggerGenerated
public final class VimeoMetaDetailRequester_MembersInjector implements MembersInjector {

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        HttpRequester_MembersInjector.injectClient((VimeoMetaDetailRequester) o);
    }
}

/*
 * Dagger factory whose get() builds a new VimeoMetaDetailRequester on every call, gives it an
 * inner Client instance bound to that same requester, and returns it, so no two callers share a
 * requester or client.
 */
package velrato.android.common.domain.vimeothumbnail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.data.http.HttpRequester;

@DaggerGenerated
public final class VimeoMetaDetailRequester_Factory implements Factory {

    @Override // javax.inject.Provider
    public final Object get() {
        HttpRequester vimeoMetaDetailRequester = new VimeoMetaDetailRequester();
        vimeoMetaDetailRequester.client = vimeoMetaDetailRequester.new Client();
        return vimeoMetaDetailRequester;
    }

    public static final class InstanceHolder {
    }
}

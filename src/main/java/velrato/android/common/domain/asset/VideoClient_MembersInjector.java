/*
 * Dagger MembersInjector for VideoClient; injectMembers sets no fields, because throwing null
 * raises a NullPointerException on every call.
 */
package velrato.android.common.domain.asset;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VideoClient_MembersInjector implements MembersInjector<VideoClient> {
    @Override
    public void injectMembers(VideoClient instance) {
        throw null;
    }
}

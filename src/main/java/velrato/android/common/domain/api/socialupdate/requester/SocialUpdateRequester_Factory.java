/*
 * Dagger Factory for SocialUpdateRequester whose get() never yields an instance, as throwing null
 * raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.socialupdate.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SocialUpdateRequester_Factory implements Factory<SocialUpdateRequester> {
    @Override
    public SocialUpdateRequester get() {
        throw null;
    }
}

/*
 * Dagger MembersInjector for SocialUpdateRequester; injectMembers fills no fields on the passed
 * instance, because throwing null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.socialupdate.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SocialUpdateRequester_MembersInjector implements MembersInjector<SocialUpdateRequester> {
    @Override
    public void injectMembers(SocialUpdateRequester instance) {
        throw null;
    }
}

/*
 * Dagger Factory that supplies UserProfileApiResponseParser objects through the parser's
 * no-argument constructor, needing no injected dependencies.
 */
package velrato.android.common.domain.api.userprofile.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserProfileApiResponseParser_Factory implements Factory<UserProfileApiResponseParser> {
    @Override
    public UserProfileApiResponseParser get() {
        // Nothing is cached between calls, so each call hands back its own newly constructed
        // parser.
        return new UserProfileApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}

/*
 * Dagger Factory that supplies UserCurrentApiResponseParser objects through the parser's
 * no-argument constructor, with no dependencies of its own.
 */
package velrato.android.common.domain.api.user.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserCurrentApiResponseParser_Factory implements Factory<UserCurrentApiResponseParser> {
    @Override
    public UserCurrentApiResponseParser get() {
        // No instance is cached, so every call returns a separate, newly built parser.
        return new UserCurrentApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}

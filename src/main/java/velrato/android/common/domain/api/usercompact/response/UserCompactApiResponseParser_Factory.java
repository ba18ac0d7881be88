/*
 * Dagger Factory that supplies UserCompactApiResponseParser objects by calling the parser's
 * no-argument constructor, so nothing needs to be injected first.
 */
package velrato.android.common.domain.api.usercompact.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserCompactApiResponseParser_Factory implements Factory<UserCompactApiResponseParser> {
    @Override
    public UserCompactApiResponseParser get() {
        // Each call builds a new parser and keeps no reference to it, so results are never shared.
        return new UserCompactApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}

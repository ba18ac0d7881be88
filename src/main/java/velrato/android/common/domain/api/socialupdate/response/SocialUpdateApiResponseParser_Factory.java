/*
 * Dagger Factory that supplies SocialUpdateApiResponseParser objects through the parser's
 * no-argument constructor, needing no injected dependencies.
 */
package velrato.android.common.domain.api.socialupdate.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SocialUpdateApiResponseParser_Factory implements Factory<SocialUpdateApiResponseParser> {
    @Override
    public SocialUpdateApiResponseParser get() {
        // A fresh parser is built on every call; nothing is kept between calls, so callers never
        // share one.
        return new SocialUpdateApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}

/*
 * Dagger Factory that supplies SocialUpdateDetailApiResponseParser objects by calling the parser's
 * no-argument constructor, with no dependencies to inject.
 */
package velrato.android.common.domain.api.socialupdate.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SocialUpdateDetailApiResponseParser_Factory implements Factory<SocialUpdateDetailApiResponseParser> {
    @Override
    public SocialUpdateDetailApiResponseParser get() {
        // Each call constructs a new parser, since no instance is stored, so two callers receive
        // separate objects.
        return new SocialUpdateDetailApiResponseParser();
    }

    public static final class InstanceHolder {
    }
}

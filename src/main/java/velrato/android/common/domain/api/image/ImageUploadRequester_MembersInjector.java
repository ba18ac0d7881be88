/*
 * Dagger MembersInjector for ImageUploadRequester; injectMembers touches no fields and instead
 * raises a NullPointerException by throwing null.
 */
package velrato.android.common.domain.api.image;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImageUploadRequester_MembersInjector implements MembersInjector<ImageUploadRequester> {
    @Override
    public void injectMembers(ImageUploadRequester instance) {
        throw null;
    }
}

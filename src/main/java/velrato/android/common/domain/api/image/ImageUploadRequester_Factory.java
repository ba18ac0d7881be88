/*
 * Dagger Factory for ImageUploadRequester; get() returns nothing, as throwing null raises a
 * NullPointerException on every call.
 */
package velrato.android.common.domain.api.image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImageUploadRequester_Factory implements Factory<ImageUploadRequester> {
    @Override
    public ImageUploadRequester get() {
        throw null;
    }
}

/*
 * Dagger Factory that supplies ImageSearchRequester objects through its no-argument constructor,
 * so it needs no dependencies of its own.
 */
package velrato.android.common.domain.api.imagesearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImageSearchRequester_Factory implements Factory<ImageSearchRequester> {
    @Override
    public ImageSearchRequester get() {
        // Nothing is stored between calls, so two calls to get() yield two distinct requester
        // objects.
        return new ImageSearchRequester();
    }

    public static final class InstanceHolder {
    }
}

/*
 * Dagger Factory for VideoClient whose get() runs the VideoClient constructor, drops the object,
 * then throws null as a NullPointerException.
 */
package velrato.android.common.domain.asset;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VideoClient_Factory implements Factory<VideoClient> {
    @Override
    public VideoClient get() {
        new VideoClient();
        throw null;
    }
}

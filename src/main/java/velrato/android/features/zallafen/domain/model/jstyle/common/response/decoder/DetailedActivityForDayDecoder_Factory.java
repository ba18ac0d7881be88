/*
 * Dagger-generated Factory for DetailedActivityForDayDecoder whose get() builds a fresh decoder
 * with the no-argument constructor on every call, keeping no instance between calls.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DetailedActivityForDayDecoder_Factory implements Factory<DetailedActivityForDayDecoder> {
    @Override
    public final DetailedActivityForDayDecoder get() {
        return new DetailedActivityForDayDecoder();
    }

    public static final class InstanceHolder {
    }
}

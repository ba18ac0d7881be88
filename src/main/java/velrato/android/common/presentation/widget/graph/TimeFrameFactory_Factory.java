/*
 * Dagger Factory for TimeFrameFactory whose get() throws NullPointerException and never returns an
 * instance.
 */
package velrato.android.common.presentation.widget.graph;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TimeFrameFactory_Factory implements Factory<TimeFrameFactory> {
    @Override
    public TimeFrameFactory get() {
        throw null;
    }
}

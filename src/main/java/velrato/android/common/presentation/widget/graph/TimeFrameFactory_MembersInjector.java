/*
 * Dagger MembersInjector for TimeFrameFactory; injectMembers sets no field and throws
 * NullPointerException on each call.
 */
package velrato.android.common.presentation.widget.graph;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TimeFrameFactory_MembersInjector implements MembersInjector<TimeFrameFactory> {
    @Override
    public void injectMembers(TimeFrameFactory instance) {
        throw null;
    }
}

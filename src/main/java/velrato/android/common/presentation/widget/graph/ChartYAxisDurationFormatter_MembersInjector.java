/*
 * Dagger MembersInjector for ChartYAxisDurationFormatter; injectMembers assigns nothing and throws
 * NullPointerException for any formatter passed.
 */
package velrato.android.common.presentation.widget.graph;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ChartYAxisDurationFormatter_MembersInjector implements MembersInjector<ChartYAxisDurationFormatter> {
    @Override
    public void injectMembers(ChartYAxisDurationFormatter instance) {
        throw null;
    }
}

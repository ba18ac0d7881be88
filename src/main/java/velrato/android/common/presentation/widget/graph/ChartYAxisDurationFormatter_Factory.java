/*
 * Dagger Factory for ChartYAxisDurationFormatter; get() builds a formatter, discards it, then
 * throws NullPointerException instead of returning it.
 */
package velrato.android.common.presentation.widget.graph;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ChartYAxisDurationFormatter_Factory implements Factory<ChartYAxisDurationFormatter> {

    @Override
    public ChartYAxisDurationFormatter get() {
        new ChartYAxisDurationFormatter();
        throw null;
    }
}

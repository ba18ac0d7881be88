/*
 * Turns chart axis values into duration labels: each float is read as a number of seconds and
 * handed to the injected DurationFormatter in its TECHNICAL format.
 */
package velrato.android.common.presentation.widget.graph

import androidx.compose.runtime.internal.StabilityInferred
import com.github.mikephil.charting.formatter.ValueFormatter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ChartYAxisDurationFormatter @Inject constructor() : ValueFormatter() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    override fun getFormattedValue(value: Float): String {
        // toLong truncates toward zero, so an axis value of 90.7 becomes a 90-second Duration.
        return durationFormatter.format(Duration(value.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.TECHNICAL)
    }
}

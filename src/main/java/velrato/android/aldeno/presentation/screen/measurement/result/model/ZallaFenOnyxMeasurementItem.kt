/*
 * Display row for one metric: name, type, formatted value and a highlight flag.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.model

class ZallaFenOnyxMeasurementItem(
    val metricName: String,
    val metricType: String,
    val value: String,
    val highlighted: Boolean
)

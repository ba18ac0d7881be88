/*
 * Holds one Google Fit read's status together with its aggregated buckets and raw data sets.
 */
package velrato.android.aldeno.domain.googlefit

import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet

class GoogleFitReadResult(val status: Status, val buckets: List<Bucket>, val dataSets: List<DataSet>)

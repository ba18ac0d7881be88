/*
 * Reads the user's body weight and height from Google Fit history and converts them to the user's
 * chosen units. getGoogleFitBodyData first checks that the Fit connection is enabled, then asks
 * GoogleFitClient for a HistoryClient. It builds one read request covering both weight and height
 * and hands it to GoogleFitClient.readHistory. The returned datasets are scanned for a positive
 * first data point of each type. A disabled connection, missing scopes or a failed read each end
 * in null.
 */
package velrato.android.aldeno.domain.googlefit

import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.data.DataType
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class GoogleFitBodyInteractor @Inject constructor() {

    @Inject
    lateinit var googleFit: GoogleFit

    @Inject
    lateinit var weightConverter: WeightConverter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var googleFitClient: GoogleFitClient

    /**
     * Assigned on each enabled call before any read; reading it before that assignment would throw
     * because it is lateinit.
     */
    private lateinit var historyClient: HistoryClient

    /**
     * Either field is null when no dataset of that type held a positive first value.
     */
    class GoogleFitBodyData(val weight: Weight?, val height: Height?)

    @Suppress("ComplexMethod")
    suspend fun getGoogleFitBodyData(): GoogleFitBodyData? {

        return if (googleFit.isConnectionEnabled()) {

            // Missing Fit scopes disable the Fit connection, so later calls stop at the enabled
            // check, and this call returns null from the whole function.
            historyClient = googleFitClient.createHistoryClient() ?: run {
                Logger.logWithLoggerTag("Google Fit Body History client - user account not authorized for scopes")
                googleFit.disableConnection()
                return null
            }

            // readHistory blocks until the read task finishes, so the request runs on
            // Dispatchers.Default rather than in the caller's context.
            withContext(Dispatchers.Default) {

                val textRequest = DataReadRequest.Builder()
                textRequest.read(DataType.TYPE_WEIGHT)
                textRequest.read(DataType.TYPE_HEIGHT)
                val now = Timestamp.factory.now().toMillis()

                // read from the first millisecond after the epoch up to now
                textRequest.setTimeRange(
                    TimeUnit.MILLISECONDS.toMillis(1),
                    TimeUnit.MILLISECONDS.toMillis(now),
                    TimeUnit.MILLISECONDS
                )

                var result: GoogleFitReadResult? = googleFitClient.readHistory(historyClient, textRequest.build())

                // A null result means readHistory caught and recorded a failure, and the function
                // then returns null.
                if (result == null) {
                    null
                } else {
                    var weight: UserWeight? = null
                    var height: Height? = null
                    // Each dataset may set weight or height. The trailing ?: keeps the earlier
                    // value when a dataset is of the other type or has no positive point, so the
                    // last matching dataset wins.
                    result!!.dataSets.forEach { dataSet ->

                        weight = if (dataSet.dataType.name.contains("weight")) {
                            dataSet.dataPoints.firstOrNull()?.getValue(Field.FIELD_WEIGHT)?.asFloat()?.let { weightKg ->
                                if (weightKg > 0) {
                                    // Fit gives kilograms: users with metric weight keep them, and
                                    // others get kgToLbs of the same value. Zero or negative
                                    // readings are dropped.
                                    if (userDetails.isWeightMetric()) {
                                        UserWeight(userDetails.profileUserId.toLong(), weightKg, WeightUnit.KG)
                                    } else {
                                        UserWeight(
                                            userDetails.profileUserId.toLong(),
                                            weightConverter.kgToLbs(weightKg),
                                            WeightUnit.LBS
                                        )
                                    }
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        } ?: weight

                        height = if (dataSet.dataType.name.contains("height")) {
                            dataSet.dataPoints.firstOrNull()?.getValue(Field.FIELD_HEIGHT)?.asFloat()?.let { heightFloat ->
                                if (heightFloat > 0) {
                                    // The value is scaled by 100 and truncated as centimetres, so
                                    // 1.785 gives 178. Height follows isMetric, not the separate
                                    // weight setting.
                                    val userHeight = (heightFloat * 100).toInt()
                                    if (userDetails.isMetric) {
                                        Height(userHeight, HeightUnit.CM)
                                    } else {
                                        Height(
                                            LengthConverter.cmToInches(userHeight.toFloat()).toInt(),
                                            HeightUnit.INCH
                                        )
                                    }
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        } ?: height
                    }
                    GoogleFitBodyData(weight, height)
                }
            }
        } else {
            null
        }
    }
}

/*
 * Turns JSON read from a QR code into stored activities and body metric measurements.
 * getJsonQrContentObservable parses the text with Gson. Inside runBlocking it calls
 * insertActivities and then insertBodymetrics, and packs their Int results and firstBodyMetricName
 * into a ScanResult. insertActivities asks the repository for today's next order and passes the
 * JSON entries to mapJsonToActivities, which builds each Activity with its duration, distance,
 * velocity and strength sets. insertBodymetrics converts values to metric, logs an analytics event
 * per measurement and records the first measurement type in instance state.
 */
package velrato.android.aldeno.presentation.screen.scanner

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.aldeno.presentation.screen.scanner.model.QrCodeContentActivityJsonModel
import velrato.android.aldeno.presentation.screen.scanner.model.QrContentJsonModel
import com.google.gson.Gson
import rx.Single
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The constructor takes nothing; every dependency below is field-injected, so the methods can only
 * be used after the injector has filled these lateinit fields.
 */
class JsonQrContentInteractor @Inject constructor() {

    @Inject
    lateinit var activityFactory: ActivityFactory
    @Inject
    lateinit var activityDataMapper: ActivityDataMapper
    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper
    @Inject
    lateinit var activityRepository: ActivityRepository
    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory
    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter
    @Inject
    lateinit var velocityUnit: VelocityUnit
    @Inject
    lateinit var distanceConverter: DistanceConverter
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set only while null, and nothing shown resets it, so it keeps the first measurement type
     * seen across all calls on this instance.
     */
    private var firstBodyMetricName: String? = null

    /**
     * What one scan stored: formatType counts the activities logged, errorCode the body metric
     * measurements, and content is the type of the first measurement.
     */
    class ScanResult(val formatType: Int, val errorCode: Int, val content: String?)

    /** Parses the scanned JSON and stores its content on the io thread; the result comes on main. */
    fun getJsonQrContentObservable(jsonString: String): Single<ScanResult> =
        RxJavaExtensionsUtils.subscribeIoObserveMainSingle(Single.fromCallable {
            val model = Gson().fromJson(jsonString, QrContentJsonModel::class.java)
            /**
             * Kotlin evaluates arguments left to right, so activities are inserted before body
             * metrics, and firstBodyMetricName is read only after insertBodymetrics may have set
             * it. runBlocking holds the io thread until both suspend calls finish.
             */
            runBlocking { ScanResult(insertActivities(model), insertBodymetrics(model), firstBodyMetricName) }
        })

    /**
     * Runs the same two inserts in the same order, but blocks the calling thread rather than going
     * through Rx.
     */
    fun insertScannedContent(jsonModel: QrContentJsonModel) = runBlocking {
        insertActivities(jsonModel)
        insertBodymetrics(jsonModel)

        firstBodyMetricName?.let { bodyMetricName ->
        }
    }

    suspend fun insertActivities(model: QrContentJsonModel): Int {
        val fetchedActivities = ArrayList<Activity>()

        val jsonActivities = model.activities
        // A null or empty list skips the order lookup, and an empty list still goes to
        // insertActivitiesAsync.
        if (jsonActivities != null && jsonActivities.isNotEmpty()) {
            val userId = userDetails.userId
            val today = Timestamp.factory.now()
            // New activities are numbered from this value, so they follow the ones already logged
            // today.
            val nextIndexToWriteAt = activityRepository.findNextOrderForDayAsync(userId.toLong(), today)
            fetchedActivities.addAll(mapJsonToActivities(jsonActivities.toMutableList(), nextIndexToWriteAt))
        }

        return activityDataMapper.insertActivitiesAsync(fetchedActivities)
    }

    suspend fun insertBodymetrics(model: QrContentJsonModel): Int {
        val fetchedBodyMetrics = ArrayList<BodyMetric>()

        model.bodyMetrics?.forEach {
            if (firstBodyMetricName == null) {
                firstBodyMetricName = it.type
            }

            val unitSymbol = it.valueUnit
            val fetchedValue = if (unitSymbol != null) {
                // A measurement with no unit symbol is stored as given. Each measurement gets its
                // own now() timestamp.
                bodyMetricUnitSystemConverter.convertToMetricSystem(it.value, unitSymbol)
            } else {
                it.value
            }
            fetchedBodyMetrics.add(bodyMetricFactory.createBodyMetric(it.type, fetchedValue, Timestamp.factory.now(), true))
        }

        // Analytics runs before the insert, with one event per built measurement.
        fetchedBodyMetrics.forEach {
            val parameters = AnalyticsParameterBuilder()
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, it.type)
            parameters.addParameter(AnalyticsParameterEvent.SOURCE, "qr_scanner")
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, parameters)
        }

        val insertSingle = bodyMetricDataMapper.insertBodyMetrics(fetchedBodyMetrics)
        // The Int returned here is the result of the insert Single, awaited from this suspend
        // function.
        return RxJavaExtensionsUtils.runSingleAsync(insertSingle)
    }

    suspend fun mapJsonToActivities(
            models: List<QrCodeContentActivityJsonModel>,
            indexStart: Int,
    ): List<Activity> {
        var index = indexStart
        val result = ArrayList<Activity>()

        models.forEach { model ->
            val remoteActivityDefinitionId = model.remoteId ?: return@forEach
            // If no definition matches the remote id, !! throws a NullPointerException, which ends
            // the whole mapping.
            val cachedActivityDefinition = activityDefinitionRepository.findByRemoteIdAsync(remoteActivityDefinitionId)!!
            // Keeps the current value and then increments the outer counter. With indexStart 3,
            // the first kept entry gets 3 and the next gets 4.
            val index = index++
            var duration = Duration(0, TimeUnit.SECONDS)
            var velocity = Velocity(0f, velocityUnit)
            var distance = Distance(0f, userDetails.distanceUnit)
            val strengthSets = ArrayList<StrengthSet>()
            var setType = SetType.REPS

            model.duration?.let {
                // JSON duration is read as whole seconds.
                duration = Duration(it, TimeUnit.SECONDS)
            }
            val calories = model.calories ?: 0

            model.distance?.let {
                var unit = DistanceUnit.KM
                // Only the exact string "mi" selects miles; null or any other value means
                // kilometres.
                if (model.distanceUnit?.equals("mi") == true) {
                    unit = DistanceUnit.MILES
                }
                var valueToStore = it
                // Stored value is converted into the user's preferred unit and the Distance
                // takes that unit. For example, 10 km for a miles user stores kmToMiles(10)
                // with unit MILES.
                if (unit != userDetails.distanceUnit) {
                    valueToStore = when (unit) {
                        DistanceUnit.KM -> distanceConverter.kmToMiles(it)
                        DistanceUnit.MILES -> distanceConverter.milesToKm(it)
                        else -> it
                    }
                }
                distance = Distance(valueToStore, userDetails.distanceUnit)

                // Velocity is distance divided by hours. For example, 10 units over 1800 s gives
                // 1800/3600 = 0.5 h and 20. With zero duration the float division gives Infinity,
                // or NaN for zero distance, and does not throw.
                velocity = Velocity(distance.value / (duration.getTotalSeconds() / 3600f), velocityUnit)
            }

            model.statuses?.also { statuses ->
                var valueUnit = WeightUnit.KG
                val statusType = model.statusType
                // A statusType of 1 or more marks every set as timed (SECONDS). Null or 0 leaves
                // REPS, and this type is also passed to the activity.
                if (statusType != null && statusType >= 1) {
                    setType = SetType.SECONDS
                }
                // Only the exact string "lbs" selects pounds; anything else means kilograms.
                if (model.weightUnit?.equals("lbs") == true) {
                    valueUnit = WeightUnit.LBS
                }
                val weights = model.weights
                // This index is the set's position, separate from the activity order. It picks the
                // matching weight and becomes the set's order.
                statuses.forEachIndexed { index, progress ->
                    var weight = Weight(0f, valueUnit)
                    // A status with no weight at its position gets a zero weight.
                    if (weights != null && index < weights.size) {
                        weight = Weight(weights[index].toFloat(), valueUnit)
                    }

                    strengthSets.add(
                            StrengthSet(
                                    amount = progress,
                                    weight = userDetails.toPreferredUnit(weight),
                                    type = setType,
                                    order = index
                            )
                    )
                }
            }

            // index here is the per-activity order taken above, not the counter.
            result.add(
                    activityFactory.createNewActivity(
                            remoteActivityDefinitionId,
                            duration,
                            calories,
                            velocity,
                            distance,
                            index,
                            strengthSets,
                            setType,
                            cachedActivityDefinition,
                            false
                    )
            )
        }

        return result
    }
}

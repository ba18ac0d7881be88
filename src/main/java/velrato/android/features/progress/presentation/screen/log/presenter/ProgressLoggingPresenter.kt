/*
 * Drives a screen that logs one body metric value for a date. It loads the metric's definition and
 * the last value recorded up to that date, picks the input widget to show, and saves the entered
 * value. The view must be assigned before any call, and refresh must finish before onSaveClicked,
 * because both read the lateinit bodyMetricDefinition that only refresh sets. Saving inserts the
 * value and tracks an analytics event. For the weight metric of the profile's own user, it also
 * copies the latest logged weight into the user details before the view finishes.
 */
package velrato.android.features.progress.presentation.screen.log.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ProgressLoggingPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Implemented by the screen; refresh reads metricType to choose what to load, and
     * onSaveClicked reads inputValue as the value to store.
     */
    interface View {
        val selectedDate: Timestamp?
        val metricType: String
        val inputValue: Float
        fun showSingleUnitInput(value: Float, unitName: String)
        fun showNumberPicker(value: Float, unit: String, increment: Increment, min: Int, max: Int)
        fun showDatePicker(selectedDate: Timestamp)
        fun setDate(date: Timestamp)
        fun setDuration(duration: Float)
        fun setBodyMetricType(bodyMetricType: String)
        fun setBodyMetricName(bodymetricName: String)
        fun hideFab()
        fun finish()
    }

    @Inject lateinit var progressLoggingInteractor: ProgressLoggingInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter
    @Inject lateinit var userDetails: UserDetails

    lateinit var view: View
    lateinit var bodyMetricDefinition: BodyMetricDefinition
    /**
     * Type string that marks the weight metric; the loaded definition's type is compared against
     * it to enable the fallback weight, the picker minimum of 20 and the profile weight update.
     */
    val metricType: String = "weight"
    var currentValue: Float = 0.0f
    /**
     * Defaults to the moment the presenter is created; refresh uses it as the date bound of the
     * lookup, and saving stores the value under it.
     */
    var selectedDate: Timestamp = Timestamp.factory.now()

    /**
     * Lazy, so the first read must come after refresh has assigned bodyMetricDefinition; the value
     * is then kept even if a later refresh loads another definition.
     */
    private val incrementValue by lazy { bodyMetricDefinition.increment.value }

    /** Shows the date the value is logged for; the values follow in refresh. */
    fun init() {
        view.setDate(selectedDate)
    }

    fun onDateClicked() {
        view.showDatePicker(selectedDate)
    }

    fun refresh() {
        scope.launch {
            // Both lookups run concurrently, and awaitAll waits for both so the code below can
            // read bodyMetricDefinition and currentValue; if no definition exists for the type,
            // the !! throws inside the coroutine.
            awaitAll(
                async {
                    val metricTypeToLoad = view.metricType
                    bodyMetricDefinition = progressLoggingInteractor.bodyMetricDefinitionRepository.findByType(metricTypeToLoad)!!
                },
                async {
                    val latestRecordedValue =
                        progressLoggingInteractor.bodyMetricRepository.findLastByDateForUser(view.metricType, selectedDate, progressLoggingInteractor.userDetails.userId)?.value
                    currentValue = latestRecordedValue ?: 0.0f
                }
            )

            // Fall back to the current body weight when no weight was logged yet.
            if (currentValue == 0.0f && bodyMetricDefinition.type == metricType) {
                currentValue =
                    if (userDetails.isLocalCoachClient()) {
                        // For a local coach client the weight comes from the stored preference,
                        // taken in the preferred unit, instead of from the user's own weight.
                        Weight(VelratoAppBase.prefs.getFloat("selected_coach_client.weight"), userDetails.preferredWeightUnit()).value
                    } else {
                        userDetails.weight.value
                    }
            }

            view.setBodyMetricName(bodyMetricDefinition.name)
            view.setBodyMetricType(bodyMetricDefinition.type)

            when (bodyMetricDefinition.unitType) {
                BodyMetricDefinition.UnitType.WEIGHT,
                    BodyMetricDefinition.UnitType.LENGTH,
                    BodyMetricDefinition.UnitType.DIMENSION_LESS -> {
                    // Exact float comparison: only an increment equal to 0.01 gets the single-unit
                    // input, and any other increment gets the picker.
                    if (incrementValue == 0.01f) {
                        view.showSingleUnitInput(
                            currentValue,
                            bodyMetricUnitSystemConverter.getDisplayUnit(bodyMetricDefinition)
                        )
                    } else {
                        val minValue = if (metricType == bodyMetricDefinition.type) {
                            20
                        } else {
                            0
                        }
                        // The maximum is truncated, so a maxValue of 250.5 gives the picker an
                        // upper bound of 250.
                        view.showNumberPicker(
                            currentValue,
                            bodyMetricUnitSystemConverter.getDisplayUnit(bodyMetricDefinition),
                            bodyMetricDefinition.increment,
                            minValue,
                            bodyMetricDefinition.maxValue.toInt()
                        )
                    }
                }
                BodyMetricDefinition.UnitType.DURATION -> {
                    view.setDuration(currentValue)
                }
            }
        }
    }

    fun onSaveClicked() {
        scope.launch {
            // Decided before saving: only the weight metric, and only when the user is the profile
            // user, updates the stored profile weight.
            val shouldSynchronizeToRegularWeightProfile = bodyMetricDefinition.type == metricType &&
                (userDetails.userId == userDetails.profileUserId)

            val pickerValue = view.inputValue
            // Values above the maximum are capped: with a maxValue of 250, an input of 300 is
            // stored as 250, while 180 passes unchanged.
            val valueToInsert = if (pickerValue > bodyMetricDefinition.maxValue) {
                bodyMetricDefinition.maxValue.toFloat()
            } else {
                pickerValue
            }
            saveAsNewBodyMetricForDay(selectedDate, valueToInsert, bodyMetricDefinition)
            if (shouldSynchronizeToRegularWeightProfile) {
                // After the insert, so the latest logged weight read here is the one just saved.
                updateUserPrefsWithLatestLoggedWeight()
            }
            // The screen closes only after the insert, the analytics event and the profile weight
            // update have completed.
            view.finish()
        }
    }

    /**
     * Inserts the built metric as a one-element batch, and tracks the analytics event only after
     * execute returns.
     */
    private suspend fun saveAsNewBodyMetricForDay(timestamp: Timestamp, value: Float, bodyMetricDefinition: BodyMetricDefinition) {
        val newBodyMetric = progressLoggingInteractor.bodyMetricFactory.buildBodyMetric(bodyMetricDefinition, value, timestamp, true)
        val insertBodyMetrics = InsertBodyMetrics(listOf(newBodyMetric))
        insertBodyMetrics.execute()
        val parameters = AnalyticsParameterBuilder()
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, bodyMetricDefinition.type)
        parameters.addParameter(AnalyticsParameterEvent.SOURCE, "manual_input")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, parameters)
    }

    /**
     * Reads the newest weight for the user back from the repository; if there is none,
     * userDetails.weight stays unchanged, otherwise it is replaced in the preferred unit.
     */
    private suspend fun updateUserPrefsWithLatestLoggedWeight() {
        val bodyMetric = progressLoggingInteractor.bodyMetricRepository.findLatestByTypeForUser(metricType, progressLoggingInteractor.userDetails.userId)
        bodyMetric?.let {
            userDetails.weight = UserWeight(it.userId, it.value, userDetails.preferredWeightUnit())
        }
    }

}

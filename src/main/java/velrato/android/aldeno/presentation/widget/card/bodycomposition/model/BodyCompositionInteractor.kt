/*
 * Loads the current user's latest body metrics and their definitions, then turns them into the
 * pie-chart slices, list rows and weight text of a body composition card. updateData fills the
 * shared state on Dispatchers.Default. It loads the definitions once, then loads the metrics for
 * the types in allMetricTypes and sorts them into tissue and composition lists. The chart and list
 * builders read only that state, so they should run after updateData; before it they return fixed
 * slices and default rows. Whatever is left of 100 after fat, muscle and bone mass becomes a
 * derived tissue share in both outputs.
 */
package velrato.android.aldeno.presentation.widget.card.bodycomposition.model

import android.graphics.Color

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemFactory
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItemMapper
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter.PieChartItemMapper
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BodyCompositionInteractor @Inject constructor() {

    /**
     * Dependencies arrive by field injection, so reading any of these before injection has run
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var pieChartItemMapper: PieChartItemMapper
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var bodyCompositionListItemMapper: BodyCompositionListItemMapper
    @Inject lateinit var listItemFactory: BodyCompositionListItemFactory
    @Inject lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var bodyMetricRepository: BodyMetricRepository
    @Inject lateinit var definitionRepository: BodyMetricDefinitionRepository

    @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    /**
     * Default list rows under the keys fat, muscle, bonemass and bodywater; two of these keys
     * differ from their metric types. getListItemCache fills it once and reuses it.
     */
    private var listItemsByKey: MutableMap<String, BodyCompositionListItem> = HashMap()
    /**
     * Fixed chart slices, built on first use and returned whenever no tissue metrics are loaded;
     * callers receive this same list instance.
     */
    private var pieChartItems: MutableList<PieChartItem> = ArrayList()

    /**
     * Stays empty until fetchBodyMetricDefinitions runs; updateData uses that emptiness to decide
     * whether definitions still need loading.
     */
    private var metricDefinitions: List<BodyMetricDefinition> = emptyList()

    /**
     * The loaded definition of this metric type, or null when there is none.
     */
    fun findMetricDefinition(type: String): BodyMetricDefinition? = metricDefinitions.firstOrNull { it.type == type }
    /**
     * Every loaded metric, at most one per type, in allMetricTypes order.
     */
    var bodyMetrics: List<BodyMetric> = emptyList()
    /**
     * Subset of bodyMetrics whose type is in tissueMetricTypes; it decides whether the chart shows
     * real or fixed slices.
     */
    private var tissueMetrics: List<BodyMetric> = emptyList()
    /**
     * Subset whose type is in compositionMetricTypes, kept in allMetricTypes order; the list
     * builder indexes into it by position.
     */
    private var compositionMetrics: List<BodyMetric> = emptyList()

    /**
     * Loads definitions and metrics on the first call, or again while definitions are still empty;
     * later calls reload only the metrics. It always returns true.
     */
    suspend fun updateData(): Boolean {
        return withContext(Dispatchers.Default) {
            if (metricDefinitions.isNotEmpty()) {
                fetchBodyMetrics()
            } else {
                fetchBodyMetricsAndDefinitions(this@BodyCompositionInteractor)
            }
        }
    }

    /**
     * Replaces the stored definitions with those found for allMetricTypes and drops types that
     * have no definition.
     */
    suspend fun fetchBodyMetricDefinitions(): Boolean {
        val metricDefinitions = getBodyMetricDefinitions(allMetricTypes)

        this.metricDefinitions = metricDefinitions

        return true
    }

    /**
     * Rebuilds all three metric lists from scratch, so a type with no stored metric disappears
     * from them. A fat metric, for example, lands in all three lists, while a weight metric lands
     * only in bodyMetrics.
     */
    suspend fun fetchBodyMetrics(): Boolean {
        val bodyMetrics = ArrayList<BodyMetric>()
        val tissueMetrics = ArrayList<BodyMetric>()
        val compositionMetrics = ArrayList<BodyMetric>()
        getBodyMetrics(allMetricTypes).map {
            val type = it.type

            if (compositionMetricTypes.contains(type)) {
                compositionMetrics.add(it)
            }

            if (tissueMetricTypes.contains(type)) {
                tissueMetrics.add(it)
            }

            bodyMetrics.add(it)
        }

        this.bodyMetrics = bodyMetrics
        this.compositionMetrics = compositionMetrics
        this.tissueMetrics = tissueMetrics

        return true
    }

    /**
     * Runs one repository lookup per type in sequence, keeps the input order and skips nulls.
     */
    suspend fun getBodyMetricDefinitions(types: List<String>): List<BodyMetricDefinition> {
        return types.mapNotNull { type ->
            definitionRepository.findByType(type)
        }
    }

    /**
     * Runs one latest-value query per type for the current user and skips types with no entry.
     */
    suspend fun getBodyMetrics(types: List<String>): List<BodyMetric> {
        return types.mapNotNull { type ->
            val userId = userDetails.userId
            bodyMetricRepository.findLatestByTypeForUser(type, userId)
        }
    }

    /**
     * Null before fetchBodyMetrics has run or when the user has no weight entry.
     */
    fun getWeightMetric(): BodyMetric? {
        return bodyMetrics.find { bodyMetric -> bodyMetric.type == "weight" }
    }

    /**
     * Prefers the loaded weight metric formatted with its definition. Otherwise it shows the
     * coaching role for coaching users, and for everyone else the profile weight with its unit
     * name.
     */
    suspend fun getWeightText(): String {
        // Read from the repository on every call instead of from metricDefinitions.
        val weightDefinition = definitionRepository.findByType("weight")

        val weightText: String

        if (getWeightMetric() != null && weightDefinition != null) {
            weightText = bodyMetricValueUnitFormatter.format(getWeightMetric()!!, weightDefinition)
        } else if (userDetails.hasCoachingFeatures()) {
            // Both a metric and a definition are needed for the first branch; missing either one
            // lands here or in the profile fallback.
            weightText = " - " + resourceRetriever.getString(userDetails.getCoachingRole().nameResId)
        } else {
            val weight = userDetails.weight
            weightText = weight.toDisplayString() + " " + resourceRetriever.getString(weight.unit.nameResId)
        }
        return weightText
    }

    /**
     * Uses mapped tissue metrics plus a computed tissue slice when any are loaded, and otherwise
     * the fixed slices.
     */
    suspend fun getPieChartItemsForBodyMetrics(): MutableList<PieChartItem> {
        return withContext(Dispatchers.Default) {
            if (pieChartItems.isEmpty()) {
                val backgroundColor = Color.parseColor("#EEF0F1")
                val fatColor = Color.parseColor("#E9EAEB")
                val muscleColor = Color.parseColor("#DCDDDE")
                val bonemassColor = Color.parseColor("#E7E8E9")

                // The four fixed values add up to 100, so the pie fills completely.
                pieChartItems.add(PieChartItem(15F, backgroundColor))
                pieChartItems.add(PieChartItem(55F, fatColor))
                pieChartItems.add(PieChartItem(5F, muscleColor))
                pieChartItems.add(PieChartItem(25F, bonemassColor))
            }

            if (tissueMetrics.isNotEmpty()) {
                val mappedPieChartItems = pieChartItemMapper.fromBodyMetrics(tissueMetrics).toMutableList()
                val values = ArrayList<Float>()

                // Slice values come from the mapper, so the remainder below is taken over whatever
                // numbers it produces.
                mappedPieChartItems.forEach { values.add(it.value) }

                val tissueTitle = resourceRetriever.getString(R.string.body_composition_tissue)
                val tissuePercentage = calculateTissuePercentage(values)
                val tissueColor = resourceRetriever.getColor(R.color.tissue)

                // Adds the remainder as a tissue slice; with mapped values 20, 40 and 5 it gets
                // 35.
                mappedPieChartItems.add(PieChartItem(tissueTitle, tissuePercentage, tissueColor))

                return@withContext mappedPieChartItems
            }

            pieChartItems
        }
    }

    /**
     * Subtracts every value from 100 and clamps at zero: 20, 40 and 5 give 35, 70 and 40 give 0,
     * and an empty list gives 100.
     */
    private fun calculateTissuePercentage(values: List<Float>): Float {
        var maxPercentage = 100F

        values.forEach {
            maxPercentage -= it
        }

        if (maxPercentage < 0f) {
            maxPercentage = 0f
        }

        return maxPercentage
    }

    /**
     * Returns an empty string when definitions are not loaded or lack the type.
     */
    private fun getMetricName(type: String): String {
        return metricDefinitions.firstOrNull { it.type == type }?.name ?: ""
    }

    /**
     * Returns 0 when no body water metric is loaded; otherwise the value comes through the unit
     * system converter.
     */
    suspend fun getLatestBodyWaterPercentage(): Float {
        val bodyWaterValue = bodyMetrics.firstOrNull { bodyMetric -> bodyMetric.type == "bodywater" }
        return bodyWaterValue?.let {
            bodyMetricUnitSystemConverter.getValue(it)
        } ?: 0f
    }

    /**
     * Measured rows come first in the order fat, muscle, bone mass, body water. Default rows for
     * the unmeasured types follow in the same order, and a tissue row may come last.
     */
    suspend fun getListItemsForBodyMetrics(): List<BodyCompositionListItem> {
        return withContext(Dispatchers.Default) {
            val bodyMetricListItems = mutableListOf<BodyCompositionListItem>()
            val defaultListItems = mutableListOf<BodyCompositionListItem>()
            // Built in the same order as compositionMetrics, so an index found here points at the
            // matching metric there.
            val metricsTypes = mutableListOf<String>()

            compositionMetrics.forEach {
                metricsTypes.add(it.type)
            }

            // Falls back to the cached default row when the type was not measured; a row the
            // mapper returns as null is simply left out.
            if (!metricsTypes.contains("fat")) {
                getListItemCache(this@BodyCompositionInteractor)["fat"]?.let { fatListItem ->
                    defaultListItems.add(fatListItem)
                }
            } else {
                bodyCompositionListItemMapper.fromBodyMetric(compositionMetrics[metricsTypes.indexOf("fat")])?.let { fatListItem ->
                    bodyMetricListItems.add(fatListItem)
                }
            }

            if (!metricsTypes.contains("muscle_perc")) {
                getListItemCache(this@BodyCompositionInteractor)["muscle"]?.let { muscleListItem ->
                    defaultListItems.add(muscleListItem)
                }
            } else {
                bodyCompositionListItemMapper.fromBodyMetric(compositionMetrics[metricsTypes.indexOf("muscle_perc")])?.let { muscleListItem ->
                    bodyMetricListItems.add(muscleListItem)
                }
            }

            if (!metricsTypes.contains("bonemass_percent")) {
                getListItemCache(this@BodyCompositionInteractor)["bonemass"]?.let { bonemassListItem ->
                    defaultListItems.add(bonemassListItem)
                }
            } else {
                bodyCompositionListItemMapper.fromBodyMetric(compositionMetrics[metricsTypes.indexOf("bonemass_percent")])?.let { bonemassListItem ->
                    bodyMetricListItems.add(bonemassListItem)
                }
            }

            if (!metricsTypes.contains("bodywater")) {
                getListItemCache(this@BodyCompositionInteractor)["bodywater"]?.let { bodywaterListItem ->
                    defaultListItems.add(bodywaterListItem)
                }
            } else {
                bodyCompositionListItemMapper.fromBodyMetric(compositionMetrics[metricsTypes.indexOf("bodywater")])?.let { bodyWaterListItem ->
                    bodyMetricListItems.add(bodyWaterListItem)
                }
            }

            // Defaults go after the measured rows, so measured values always lead the list.
            bodyMetricListItems.addAll(defaultListItems)

            val tissueColor = resourceRetriever.getColor(R.color.tissue)

            // A null result, because the measured shares reach 100 or building the row failed,
            // adds no tissue row.
            createTissueListItem(this@BodyCompositionInteractor, compositionMetrics, tissueColor)?.let {
                if (metricsTypes.contains("fat") || metricsTypes.contains("muscle_perc") || metricsTypes.contains("bonemass_percent")) {
                    bodyMetricListItems.add(it)
                } else {
                    // With none of the three tissue types measured, the computed share would be
                    // the full 100, so the row shows a dash instead.
                    bodyMetricListItems.add(BodyCompositionListItem("tissue", it.description, "-", tissueColor, false))
                }
            }

            bodyMetricListItems
        }
    }

    companion object {
        val allMetricTypes = listOf("weight", "fat", "muscle_perc", "bonemass_percent", "bodywater")
        val tissueMetricTypes = listOf("fat", "muscle_perc", "bonemass_percent")
        val compositionMetricTypes = listOf("fat", "muscle_perc", "bonemass_percent", "bodywater")

        /**
         * Create a combined item that represents tissue;
         * this has to be done artificially from the other composition values
         */
        private suspend fun createTissueListItem(interactor: BodyCompositionInteractor, metrics: List<BodyMetric>, color: Int): BodyCompositionListItem? {
            // Any exception while reading values or resources yields null rather than failing the
            // list build.
            return try {
                val values = mutableListOf<Float>()
                metrics.forEach {
                    // Only the three tissue-forming types count; body water never reduces the
                    // tissue share.
                    if (listOf("fat", "muscle_perc", "bonemass_percent").contains(it.type)) {
                        values.add(interactor.bodyMetricUnitSystemConverter.getValue(it))
                    }
                }

                val percentage = interactor.calculateTissuePercentage(values)
                // A share of zero, after clamping, means no tissue row; 35 is formatted with one
                // decimal in the default locale, as 35.0 % or 35,0 %.
                if (percentage > 0f) {
                    val description = interactor.resourceRetriever.getString(R.string.body_composition_tissue)
                    BodyCompositionListItem(
                            "tissue",
                            description,
                            String.format(Locale.getDefault(), "%.1f %s", percentage, "%"),
                            color,
                            false
                    )
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * Definitions load first so that getMetricName can resolve names once default rows are
         * built.
         */
        private suspend fun fetchBodyMetricsAndDefinitions(interactor: BodyCompositionInteractor): Boolean {
            interactor.fetchBodyMetricDefinitions()
            interactor.fetchBodyMetrics()

            return true
        }

        /**
         * Builds the default rows only when the map is empty and then returns the same cached rows
         * on every call.
         */
        private fun getListItemCache(interactor: BodyCompositionInteractor): MutableMap<String, BodyCompositionListItem> {
            // Names come from metricDefinitions at this first build, so rows built before
            // definitions load keep empty names for as long as the instance lives.
            if (interactor.listItemsByKey.isEmpty()) {
                val fatListItem = interactor.listItemFactory.create("fat", interactor.getMetricName("fat"), interactor.resourceRetriever.getColor(R.color.fat))
                val muscleListItem = interactor.listItemFactory.create("muscle_perc", interactor.getMetricName("muscle_perc"), interactor.resourceRetriever.getColor(R.color.muscle))
                val bonemassListItem = interactor.listItemFactory.create("bonemass_percent", interactor.getMetricName("bonemass_percent"), interactor.resourceRetriever.getColor(R.color.bonemass))
                val bodywaterListItem = interactor.listItemFactory.create("bodywater", interactor.getMetricName("bodywater"), interactor.resourceRetriever.getColor(R.color.bodywater))

                interactor.listItemsByKey["fat"] = fatListItem
                // Stored under muscle and bonemass, which are the keys getListItemsForBodyMetrics
                // reads, not the metric type names.
                interactor.listItemsByKey["muscle"] = muscleListItem
                interactor.listItemsByKey["bonemass"] = bonemassListItem
                interactor.listItemsByKey["bodywater"] = bodywaterListItem
            }

            return interactor.listItemsByKey
        }
    }
}

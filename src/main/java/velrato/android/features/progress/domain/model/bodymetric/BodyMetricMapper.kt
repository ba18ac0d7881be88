/*
 * Converts BodyMetric to and from its server JSON model, its request body and database cursor
 * rows, and turns a list of metrics into graph entries. Server times arrive and leave in seconds,
 * while cursor columns hold milliseconds. Ids pass through the BodyMetric constructor, which drops
 * any that are not positive. Graph values are converted into the user's unit system by the
 * injected BodyMetricUnitSystemConverter, so toGraphEntries needs that field injected before it
 * runs.
 */
package velrato.android.features.progress.domain.model.bodymetric

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.GraphEntry
import velrato.android.features.progress.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel
import velrato.android.features.progress.domain.api.bodymetric.requestbody.BodyMetricRequestBody
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.logging.Logger
import javax.inject.Inject

class BodyMetricMapper @Inject
constructor() : Mapper(), Mapper.CursorMapper<BodyMetric>, Mapper.JsonRequestBodyMapper<BodyMetricRequestBody, BodyMetric>, Mapper.JsonModelMapper<BodyMetricJsonModel, BodyMetric> {

    @Inject
    lateinit var unitSystemConverter: BodyMetricUnitSystemConverter

    fun fromJson(jsonModel: JsonModel): BodyMetric {
        // The cast throws ClassCastException for any other JsonModel type.
        return fromJsonModel(jsonModel as BodyMetricJsonModel)
    }

    override fun fromJsonModels(jsonModels: List<BodyMetricJsonModel>): List<BodyMetric> {
        return jsonModels.map { fromJsonModel(it) }
    }

    override fun fromJsonModel(jsonModel: BodyMetricJsonModel): BodyMetric {
        val timeStamp = Timestamp.Factory.fromSeconds(jsonModel.timestamp)
        val timeStampEdit = Timestamp.Factory.fromSeconds(jsonModel.timestamp_edit)
        // A server record has no local id, so its id becomes the remote id. deleted is true only
        // when the flag equals 1, and manual is always true.
        val bodyMetric = BodyMetric(null,
            jsonModel.id,
            jsonModel.user_id,
            jsonModel.type,
            jsonModel.value,
            timeStamp,
            jsonModel.unit,
            timeStampEdit,
            jsonModel.deleted == 1,
            true)
        return bodyMetric
    }

    // Times go to the server in seconds.
    fun toRequestBody(bodyMetric: BodyMetric): BodyMetricRequestBody {
        return BodyMetricRequestBody(
            bodyMetric.userId,
            bodyMetric.type,
            bodyMetric.value,
            bodyMetric.timestamp.toSeconds(),
            bodyMetric.unit)
    }

    override fun fromCursor(cursor: Cursor): BodyMetric {
        var remoteId: Long? = null
        try {
            // A missing or non-numeric metric id leaves the remote id empty
            remoteId = java.lang.Long.valueOf(CursorHelper.getString(cursor, "metricid"))
        } catch (ignored: NumberFormatException) {
        }

        // The !! on type and unit throws NullPointerException when either column is null.
        return BodyMetric(
            CursorHelper.getLong(cursor, "_id"),
            remoteId,
            CursorHelper.getLong(cursor, "user_id"),
            CursorHelper.getString(cursor, "type")!!,
            CursorHelper.getFloat(cursor, "value"),
            Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "timestamp")),
            CursorHelper.getString(cursor, "unit")!!,
            Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "modified")),
            CursorHelper.getBoolean(cursor, "deleted"),
            CursorHelper.getBoolean(cursor, "manual"))
    }

    // Each metric's value is converted to the user's unit system and paired with its timestamp. An
    // IllegalArgumentException is logged instead of thrown, so the result keeps the entries added
    // before it. If the exception comes from the loop, the increment stays unset.
    fun toGraphEntries(bodyMetrics: List<BodyMetric>, bodyMetricDefinition: BodyMetricDefinition): GraphDayEntries {
        val graphDayEntries = GraphDayEntries()
        try {
            for (bodyMetric in bodyMetrics) {

                val decimalTypeValue = unitSystemConverter.convertValue(bodyMetric, bodyMetricDefinition)
                graphDayEntries.entries.add(GraphEntry(decimalTypeValue, bodyMetric.timestamp))
            }
            graphDayEntries.increment = bodyMetricDefinition.increment
        } catch (e: IllegalArgumentException) {
            Logger.recordException(e)
        }

        return graphDayEntries
    }
}

/*
 * Converts plan instances from a cursor row, into ContentValues, and from an API object, naming
 * the plan_instance columns as literal strings. Dates go to and from milliseconds in the table. In
 * the API, dates are read as seconds through fromApiTimestamp. createWhereClause and
 * createWhereArgs form a pair that selects rows by one id column.
 */
package velrato.android.activity_core.domain.model.planinstance

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import org.json.JSONObject
import javax.inject.Inject

/**
 * Maps plan instances to and from rows of the plan_instance table; dates are stored in
 * milliseconds.
 */
class PlanInstanceMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<PlanInstance>,
    Mapper.ContentValuesMapper<PlanInstance> {

    override fun fromCursor(cursor: Cursor): PlanInstance {
        return PlanInstance(
            localId = CursorHelper.getLong(cursor, BaseColumns._ID),
            remoteId = CursorHelper.getLongOrNull(cursor, "plan_inst_id"),
            remotePlanDefinitionId = CursorHelper.getLongOrNull(cursor, "remote_plan_definition_id"),
            localPlanDefinitionId = CursorHelper.getLongOrNull(cursor, "local_plan_definition_id"),
            startDate = Timestamp.factory.fromMillis(CursorHelper.getLong(cursor, "start_date")),
            endDate = Timestamp.factory.fromMillis(CursorHelper.getLong(cursor, "end_date")),
            userId = CursorHelper.getLongOrNull(cursor, "user_id"),
            deleted = CursorHelper.getBoolean(cursor, "deleted"),
            dirty = CursorHelper.getBoolean(cursor, "dirty"),
        )
    }

    /**
     * localId is not written, so the row id stays with the table; null ids and a null user id are
     * put as null column values.
     */
    override fun toContentValues(entity: PlanInstance): ContentValues {
        val values = ContentValues()
        values.put("plan_inst_id", entity.remoteId)
        values.put("remote_plan_definition_id", entity.remotePlanDefinitionId)
        values.put("local_plan_definition_id", entity.localPlanDefinitionId)
        values.put("user_id", entity.userId)
        values.put("start_date", entity.startDate.toMillis())
        values.put("end_date", entity.endDate.toMillis())
        // Booleans are stored as 1 or 0, and fromCursor reads them back with getBoolean.
        values.put("deleted", if (entity.deleted) 1 else 0)
        values.put("dirty", if (entity.dirty) 1 else 0)
        return values
    }

    /** A "column = ?" clause, to be used with createWhereArgs. */
    fun createWhereClause(column: String, @Suppress("UNUSED_PARAMETER") id: Long): String = "$column = ?"

    /**
     * The one element fills the single placeholder of createWhereClause; for example, 42 gives
     * ["42"].
     */
    fun createWhereArgs(id: Long): Array<String> = arrayOf(id.toString())

    /** Maps one plan instance of an API "result" array; dates come in seconds. */
    fun fromJson(json: JSONObject): PlanInstance {
        // plan_instance_id is required: getLong throws JSONException when it is missing. Only the
        // server plan id is known here, so localPlanDefinitionId is null and isValid depends on
        // plan_id alone. A missing date is read as fromApiTimestamp(0).
        return PlanInstance(
            localId = null,
            remoteId = json.getLong("plan_instance_id"),
            remotePlanDefinitionId = if (json.isNull("plan_id")) null else json.optLong("plan_id"),
            localPlanDefinitionId = null,
            startDate = Timestamp.factory.fromApiTimestamp(json.optLong("start_date")),
            endDate = Timestamp.factory.fromApiTimestamp(json.optLong("end_date")),
            userId = if (json.isNull("user_id")) null else json.optLong("user_id"),
            deleted = json.optInt("deleted") == 1,
            dirty = false,
        )
    }
}

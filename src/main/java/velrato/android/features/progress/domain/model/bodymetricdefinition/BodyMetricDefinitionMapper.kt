/*
 * Converts body metric definitions between database rows, server or asset JSON and the
 * BodyMetricDefinition model. Both input paths apply the same rules: the 0/1 flags become
 * booleans, unit_type goes through UnitType.fromCode, max is cut to an Int and the increment step
 * becomes an Increment. Rows are written back in the same column forms that the cursor read
 * expects.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel
import javax.inject.Inject

/**
 * Maps body metric definitions between the bodymetricdef rows, the API/asset JSON and the model.
 */
class BodyMetricDefinitionMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<BodyMetricDefinition>,
    Mapper.ContentValuesMapper<BodyMetricDefinition> {

    /**
     * type and name must be non-null in the row or the !! throws; missing units read as empty
     * strings.
     */
    override fun fromCursor(cursor: Cursor): BodyMetricDefinition {
        // max is truncated, e.g. 250.9 becomes 250.
        return BodyMetricDefinition(
            CursorHelper.getString(cursor, "type")!!,
            CursorHelper.getString(cursor, "name")!!,
            BodyMetricDefinition.UnitType.fromCode(CursorHelper.getInt(cursor, "unit_type")),
            CursorHelper.getString(cursor, "unit_metric") ?: "",
            CursorHelper.getString(cursor, "unit_imperial") ?: "",
            CursorHelper.getInt(cursor, "ord"),
            CursorHelper.getFloat(cursor, "max").toInt(),
            Increment.fromStep(CursorHelper.getFloat(cursor, "increment")),
            CursorHelper.getBoolean(cursor, "read_only"),
            CursorHelper.getBoolean(cursor, "pro_only")
        )
    }

    /**
     * Writes the booleans as 1 or 0 and max back as a float, the column forms fromCursor reads.
     */
    override fun toContentValues(entity: BodyMetricDefinition): ContentValues {
        val values = ContentValues()
        values.put("type", entity.type)
        values.put("name", entity.name)
        values.put("read_only", if (entity.isLocked) 1 else 0)
        values.put("pro_only", if (entity.isProOnly) 1 else 0)
        values.put("unit_metric", entity.metricUnit)
        values.put("unit_imperial", entity.imperialUnit)
        values.put("unit_type", entity.unitType.code)
        values.put("max", entity.maxValue.toFloat())
        values.put("increment", entity.increment.value)
        values.put("ord", entity.sortOrder)
        return values
    }

    /**
     * Only a flag value of exactly 1 counts as true, so 2 gives false; JSON keys left out keep the
     * JsonModel defaults, such as an increment of 1.
     */
    fun toModel(jsonModel: BodyMetricDefinitionJsonModel): BodyMetricDefinition {
        return BodyMetricDefinition(
            jsonModel.type,
            jsonModel.name,
            BodyMetricDefinition.UnitType.fromCode(jsonModel.unit_type),
            jsonModel.unit_metric,
            jsonModel.unit_imperial,
            jsonModel.ord,
            jsonModel.max.toInt(),
            Increment.fromStep(jsonModel.increment),
            jsonModel.read_only == 1,
            jsonModel.pro_only == 1
        )
    }

    /**
     * Keeps the input order.
     */
    fun toModels(jsonModels: List<BodyMetricDefinitionJsonModel>): List<BodyMetricDefinition> = jsonModels.map { toModel(it) }
}

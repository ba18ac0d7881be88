/*
 * Converts achievement instance records between API JSON models, database cursor rows and
 * ContentValues for writing rows. The JSON path reads the achieved time through
 * Timestamp.fromSeconds and takes deleted as the integer 1. The database path reads the time
 * through fromMillis and writes it with toMillis, with deleted stored as 1 or 0.
 */
package velrato.android.features.achievements.domain.model.achievementinstance

import android.content.ContentValues
import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel

import javax.inject.Inject

class AchievementInstanceMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<AchievementInstanceJsonModel, AchievementInstance>, Mapper.ContentValuesMapper<AchievementInstance>, Mapper.CursorMapper<AchievementInstance> {

    /**
     * Maps each model in turn through fromJsonModel, so the result keeps the input's size and
     * order; an empty list gives an empty list.
     */
    override fun fromJsonModels(jsonModels: List<AchievementInstanceJsonModel>): List<AchievementInstance> {
        val achievementInstances: MutableList<AchievementInstance> = ArrayList(jsonModels.size)
        for (jsonModel in jsonModels) {
            achievementInstances.add(fromJsonModel(jsonModel))
        }
        return achievementInstances
    }

    override fun fromCursor(cursor: Cursor): AchievementInstance {
        // The column holds milliseconds, matching toMillis in toContentValues, so a row written
        // here reads back the same achieved time.
        val timestamp = Timestamp.fromMillis(CursorHelper.getLong(cursor, "timestamp_achieved"))
        return AchievementInstance(
            CursorHelper.getLong(cursor, "ach_id"),
            CursorHelper.getInt(cursor, "progress"),
            CursorHelper.getBoolean(cursor, "deleted"),
            timestamp,
            CursorHelper.getBoolean(cursor, "viewed")
        )
    }

    override fun fromJsonModel(jsonModel: AchievementInstanceJsonModel): AchievementInstance {
        // Any deleted value other than 1, such as 0 or 2, maps to false, and viewed always starts
        // false for data from the API.
        val timestamp = Timestamp.fromSeconds(jsonModel.timestamp_achieved)
        return AchievementInstance(
            jsonModel.ach_id,
            jsonModel.progress,
            jsonModel.deleted == 1,
            timestamp,
            false
        )
    }

    override fun toContentValues(achievementInstance: AchievementInstance): ContentValues {
        val values = ContentValues()
        val timestamp = achievementInstance.timestamp
        values.put("ach_id", achievementInstance.achId)
        values.put("progress", achievementInstance.progress)
        values.put("deleted", if (achievementInstance.deleted) 1 else 0)
        values.put("timestamp_achieved", timestamp.toMillis())
        // A false viewed is left out rather than written as 0, so these values can set the column
        // to 1 but never clear it.
        if (achievementInstance.viewed) {
            values.put("viewed", 1)
        }
        return values
    }

    // Untyped entry point; delegates to the typed overload.
    fun mapJsonModel(jsonModel: JsonModel): Any {
        // Throws ClassCastException when given any other JsonModel type.
        return fromJsonModel(jsonModel as AchievementInstanceJsonModel)
    }
}

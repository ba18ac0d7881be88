/*
 * Converts achievement definitions between the API's JSON model, SQLite ContentValues and cursor
 * rows.
 */
package velrato.android.features.achievements.domain.model.achievementdefinition

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel
import javax.inject.Inject

/**
 * Implements three mapper interfaces, so one instance serves the requester, the replace operation
 * and AchievementMapper.
 */
class AchievementDefinitionMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<AchievementDefinitionJsonModel, AchievementDefinition>,
    Mapper.ContentValuesMapper<AchievementDefinition>,
    Mapper.CursorMapper<AchievementDefinition> {

    /**
     * A null text becomes an empty string, and deleted is true only when the JSON value is exactly
     * 1, so a missing value or 0 counts as not deleted.
     */
    override fun fromJsonModel(jsonModel: AchievementDefinitionJsonModel): AchievementDefinition {
        return AchievementDefinition(
            jsonModel.ach_id,
            jsonModel.name ?: "",
            jsonModel.message_achieved ?: "",
            jsonModel.message_not_achieved ?: "",
            jsonModel.badge ?: "",
            jsonModel.deleted == 1
        )
    }

    override fun fromJsonModels(jsonModels: List<AchievementDefinitionJsonModel>): List<AchievementDefinition> =
        jsonModels.map { fromJsonModel(it) }

    /**
     * Reads columns by name, so the cursor may come from the plain table or from the repository's
     * join; NULL texts become empty strings.
     */
    override fun fromCursor(cursor: Cursor): AchievementDefinition {
        return AchievementDefinition(
            CursorHelper.getLong(cursor, "ach_id"),
            CursorHelper.getString(cursor, "name") ?: "",
            CursorHelper.getString(cursor, "message_achieved") ?: "",
            CursorHelper.getString(cursor, "message_not_achieved") ?: "",
            CursorHelper.getString(cursor, "badge") ?: "",
            CursorHelper.getBoolean(cursor, "deleted")
        )
    }

    /**
     * No _id is put, so every insert gets a new row id, and deleted is written as 1 or 0 to match
     * what fromCursor reads back.
     */
    override fun toContentValues(entity: AchievementDefinition): ContentValues {
        val values = ContentValues()
        values.put("ach_id", entity.achId)
        values.put("name", entity.name)
        values.put("message_achieved", entity.achievedMessage)
        values.put("message_not_achieved", entity.notAchievedMessage)
        values.put("badge", entity.badge)
        values.put("deleted", if (entity.deleted) 1 else 0)
        return values
    }
}

/*
 * Swaps the whole set of stored definitions for a freshly fetched list, delete first and then one
 * insert per definition.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper

/** Replaces every stored definition with the given ones; the count of rows written. */
class ReplaceAchievementDefinition(private val definitions: List<AchievementDefinition>) : AsyncDatabaseTransaction() {

    private val mapper = AchievementDefinitionMapper()

    /**
     * The delete comes before the inserts, so definitions missing from the new list disappear, and
     * an empty list leaves the table empty. The result counts inserts that returned a row id above
     * 0; SQLiteDatabase.insert returns -1 on failure, so 3 definitions with one failed insert give
     * 2.
     */
    override fun countAffected(): Int {
        database.delete(AchievementDefinitionDataMapper.TABLE, null, null)
        return definitions.count { database.insert(AchievementDefinitionDataMapper.TABLE, null, mapper.toContentValues(it)) > 0 }
    }
}

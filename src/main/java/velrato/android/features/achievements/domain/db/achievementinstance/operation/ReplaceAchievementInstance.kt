/*
 * Replaces all stored instances with a newly fetched list and carries the viewed flags over. It
 * first collects the ach_ids already marked viewed, then empties the table, then inserts every
 * given instance.
 */
package velrato.android.features.achievements.domain.db.achievementinstance.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper

/**
 * Replaces the stored instances with the given ones. An achievement the member had already seen
 * stays viewed.
 */
class ReplaceAchievementInstance(private val instances: List<AchievementInstance>) : AsyncDatabaseTransaction() {

    private val mapper = AchievementInstanceMapper()

    override fun countAffected(): Int {
        val table = AchievementInstanceDataMapper.TABLE
        // The viewed ach_ids have to be read before the delete; reading them afterwards would find
        // an empty table and reset every achievement to unseen.
        val viewed = HashSet<Long>()
        database.query(table, arrayOf("ach_id"), "viewed = ?", arrayOf("1"), null, null, null).use {
            while (it.moveToNext()) viewed.add(it.getLong(0))
        }
        database.delete(table, null, null)
        return instances.count {
            val values = mapper.toContentValues(it)
            // This overrides whatever the mapper wrote for viewed. Example: if ach_id 7 was viewed
            // and the new list holds 7 and 9, row 7 is inserted with viewed 1 and row 9 keeps
            // whatever the mapper gave it.
            if (it.achId in viewed) values.put("viewed", 1)
            database.insert(table, null, values) > 0
        }
    }
}

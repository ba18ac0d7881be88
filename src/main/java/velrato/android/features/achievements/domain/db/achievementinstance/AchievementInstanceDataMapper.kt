/*
 * Holds the name of the achievement instances table, used by the repository, the clean task and
 * the instance operations.
 */
package velrato.android.features.achievements.domain.db.achievementinstance

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/** Database side of the member's achievement instances: the table they are stored in. */
class AchievementInstanceDataMapper @Inject constructor() : DataMapper() {

    companion object {
        const val TABLE = "achievement_instances"
    }
}

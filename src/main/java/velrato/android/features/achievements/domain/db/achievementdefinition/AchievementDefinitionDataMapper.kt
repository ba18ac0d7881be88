/*
 * Holds the name of the achievement definitions table, which the repository, the clean task and
 * the replace operation all refer to.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/** Database side of the achievement definitions: the table they are stored in. */
class AchievementDefinitionDataMapper @Inject constructor() : DataMapper() {

    companion object {
        const val TABLE = "achievement_definitions"
    }
}

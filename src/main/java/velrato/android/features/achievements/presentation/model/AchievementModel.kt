/*
 * Gives the achievements screen an injected AchievementRepository.
 */
package velrato.android.features.achievements.presentation.model

import velrato.android.features.achievements.domain.db.AchievementRepository
import javax.inject.Inject

/** What the achievements screen reads its list from. */
class AchievementModel @Inject constructor() {

    @Inject lateinit var repository: AchievementRepository
}

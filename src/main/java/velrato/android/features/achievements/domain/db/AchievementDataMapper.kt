package velrato.android.features.achievements.domain.db

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/** Database side of the achievements shown on the cards. */
class AchievementDataMapper @Inject constructor() : DataMapper()

package velrato.android.common.domain.db.clubsubscribedcontent

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the subscribed content of clubs.
 */
class ClubSubscribedContentDataMapper @Inject constructor() : DataMapper()

package velrato.android.common.domain.db.navigationitem

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the navigation_item table.
 */
class NavigationItemDataMapper @Inject constructor() : DataMapper()

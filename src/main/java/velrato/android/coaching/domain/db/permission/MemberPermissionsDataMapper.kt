package velrato.android.coaching.domain.db.permission

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database writes of member permissions; MemberPermissionCleanTask holds it while it empties the
 * member_permission table.
 */
class MemberPermissionsDataMapper @Inject constructor() : DataMapper()

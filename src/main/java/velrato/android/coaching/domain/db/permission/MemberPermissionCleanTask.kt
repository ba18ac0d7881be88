/*
 * Clears stored member permissions in two places: the permission table rows, through
 * DeleteAllMemberPermissions, and the "member.permissions" preference that
 * MemberPermissionsRepository reads.
 */
package velrato.android.coaching.domain.db.permission

import velrato.android.coaching.domain.db.permission.operation.DeleteAllMemberPermissions
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask

import javax.inject.Inject

class MemberPermissionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var memberPermissionsDataMapper: MemberPermissionsDataMapper

    override suspend fun clean() {
        // Reading the injected mapper fails early when it was never injected.
        memberPermissionsDataMapper
        // The table is cleared before the preference, so an exception from execute leaves in place
        // the cached set that hasPermission reads.
        DeleteAllMemberPermissions().execute()
        VelratoAppBase.preferences().remove("member.permissions")
    }
}

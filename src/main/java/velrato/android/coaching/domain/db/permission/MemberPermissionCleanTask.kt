package velrato.android.coaching.domain.db.permission

import velrato.android.coaching.domain.db.permission.operation.DeleteAllMemberPermissions
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.cleaner.task.RepoCleanTask

import javax.inject.Inject

class MemberPermissionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var dataMapper: MemberPermissionsDataMapper

    /**
     * Empties the table and removes the cached "member.permissions" set. After this, hasPermission
     * returns false for every option.
     */
    suspend fun cleanPermissions() {
        // Reading the injected mapper fails early when it was never injected.
        dataMapper
        DeleteAllMemberPermissions().execute()
        VelratoAppBase.preferences().remove("member.permissions")
    }
}

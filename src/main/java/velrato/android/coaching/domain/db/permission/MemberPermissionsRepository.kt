/*
 * Answers permission checks from the string set cached in preferences, not from the
 * member_permission table.
 */
package velrato.android.coaching.domain.db.permission

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption

import java.util.LinkedHashSet
import java.util.Locale

import javax.inject.Inject

class MemberPermissionsRepository @Inject constructor() {

    /**
     * The option's name is lowercased with Locale.ENGLISH and compared exactly with each cached
     * string. For example, an option named EDIT_NOTES matches only "edit_notes". A missing set
     * defaults to empty, so every check returns false.
     */
    fun hasPermission(permissionsOption: MemberPermissionsOption): Boolean {
        val cachedPermissions =
            VelratoAppBase.preferences().getStringSet("member.permissions", LinkedHashSet<String>())

        for (permission in cachedPermissions) {
            if (permission == permissionsOption.name.lowercase(Locale.ENGLISH)) {
                return true
            }
        }

        return false
    }
}

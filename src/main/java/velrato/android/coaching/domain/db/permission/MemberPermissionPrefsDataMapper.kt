/*
 * Writes a member's permissions to the app preferences as one string set of lowercased technical
 * names, replacing whatever was stored before.
 */
package velrato.android.coaching.domain.db.permission

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.memberpermission.MemberPermission
import java.util.Locale
import javax.inject.Inject

/**
 * Keeps the member's permissions in preferences as the set of technical names that
 * MemberPermissionsRepository.hasPermission reads.
 */
class MemberPermissionPrefsDataMapper @Inject constructor() {

    /**
     * Replaces the stored set; names are lowercased with Locale.ENGLISH, as hasPermission compares
     * them.
     */
    fun replace(permissions: List<MemberPermission>) {
        // Example: Coach_Edit and coach_edit both become coach_edit, and toSet keeps it once; an
        // empty list stores an empty set. Locale.ENGLISH keeps the casing the same on every device
        // locale.
        val technicalNames = permissions.map { it.technicalName.lowercase(Locale.ENGLISH) }.toSet()
        // The set is stored under this key, and readers must use the same key.
        VelratoAppBase.preferences().putStringSet("member.permissions", technicalNames)
    }
}

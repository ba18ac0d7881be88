/*
 * Two permission constants; the lowercased name is the key, for example EDIT_MEMBER gives
 * edit_member.
 */
package velrato.android.common.domain.model.memberpermission

/**
 * Permissions the app checks; the lowercased name is the technical name stored in
 * member.permissions.
 */
enum class MemberPermissionsOption {
    EDIT_MEMBER,
    ADD_OR_SUBTRACT_CREDITS
}

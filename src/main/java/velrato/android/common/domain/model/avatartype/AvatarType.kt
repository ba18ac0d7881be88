/*
 * A closed set of two values, so a when over it needs no else branch.
 */
package velrato.android.common.domain.model.avatartype

/**
 * The body shown in exercise images and avatars (user setting "usersettings.avatar_type": 1 is
 * female, anything else male).
 */
enum class AvatarType {
    MALE,
    FEMALE
}

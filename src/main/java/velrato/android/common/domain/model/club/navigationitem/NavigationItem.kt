/*
 * Holds one navigation item, with its visibility as an enum rather than the raw string. fromValue
 * converts the string and throws for anything other than the two known values. An unexpected
 * server value therefore surfaces as an exception instead of falling back to a default.
 */
package velrato.android.common.domain.model.club.navigationitem

/**
 * One item of a club's navigation (home screen tiles); stored in the navigation_item table.
 */
class NavigationItem(
    val id: Long,
    val clubId: Long,
    val visibility: Visibility,
    val homeScreenLabel: String?,
    val homeScreenOrder: Int,
    val homeScreenPicture: String?,
    val itemBackgroundColor: String?,
    val isProOnly: Boolean,
    val appLink: String?,
    val webLinkAuthenticationMethod: String?,
    val isDeleted: Boolean
) {

    val isVisible: Boolean
        get() = visibility == Visibility.VISIBLE

    enum class Visibility(val value: String) {
        VISIBLE("visible"),
        HIDDEN("hidden");

        /**
         * Thrown for a visibility value this version does not know.
         */
        class UnknownNavigationItemVisibility(value: String?) : Exception("Unknown navigation item visibility: $value")

        companion object {
            @Throws(UnknownNavigationItemVisibility::class)
            fun fromValue(value: String?): Visibility =
                values().find { it.value == value } ?: throw UnknownNavigationItemVisibility(value)
        }
    }
}

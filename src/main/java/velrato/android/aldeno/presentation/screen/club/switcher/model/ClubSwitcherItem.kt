/*
 * View data for one club row, with a mutable selection flag.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.model

/**
 * A club of the user in the club switcher. clientClubId is the club's super club (the club it is
 * a client of), 0 when it has none; isSelected marks the active club.
 */
data class ClubSwitcherItem(
    val clubId: Long,
    val logo: String?,
    val gradientStart: Int,
    val name: String?,
    val openingHours: String,
    val clientClubId: Long?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and copy() resets it to false.
     */
    var isSelected: Boolean = false
}

/*
 * Two constants whose declaration order, ordinals 0 and 1, matches the page numbers.
 */
package velrato.android.aldeno.presentation.screen.ixretix.model

/** The tab the social search opens on: members (page 0) or groups (page 1). */
enum class IxreTixType {
    MEMBER,
    GROUP
}

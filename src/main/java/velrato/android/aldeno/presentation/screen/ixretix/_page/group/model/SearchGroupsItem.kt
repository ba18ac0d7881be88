/*
 * Holds one group search row; every item carries the same placeholder drawable, whatever its image
 * URL.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.model

import velrato.android.aldeno.pro.teamwave.R

class SearchGroupsItem(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val joined: Boolean
) {
    val placeholderResId: Int = R.drawable.placeholder_group_small
}

/*
 * Describes a list entry by its stable id and view type.
 */
package velrato.android.common.presentation.adapter

interface ListItem {
    val uniqueId: Long
    fun getViewType(): Int
}

/*
 * Holds one filter option: an id that matches copies to originals, an optional image with a
 * fallback resource, a display name and a mutable selection flag.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BottomSheetFilterOptionItem(
    val uniqueId: Long,
    val imageId: String?,
    val imageFallbackResId: Int?,
    val name: String,
    var isSelected: Boolean,
) {

    /**
     * Builds a text-only option with both image fields null.
     */
    constructor(
        uniqueId: Long,
        name: String,
        isSelected: Boolean,
    ) : this(uniqueId, null, null, name, isSelected)
}

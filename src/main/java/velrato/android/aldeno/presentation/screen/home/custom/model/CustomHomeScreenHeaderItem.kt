/*
 * Header row of the custom home screen, holding a logo URL, an optional background value, and the
 * type that says how to read that value.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenHeaderItem(
    val logoUrl: String,
    val backgroundValue: String?,
    val type: BackgroundType
) : ListItem {

    /**
     * The no-argument form gives an empty logo, no background value and type NONE.
     */
    constructor() : this("", null, BackgroundType.NONE)

    val clubFeatures: ClubFeatures = ClubFeatures()

    enum class BackgroundType(val type: String) {

        COLOR("color"),
        IMAGE("image"),
        NONE("");

        companion object {
            /**
             * A string that matches no entry falls back to COLOR, not NONE.
             */
            fun fromType(type: String) = values().firstOrNull { it.type == type } ?: COLOR
        }
    }

    override fun getViewType(): Int = Int.MAX_VALUE
    override val uniqueId: Long get() = 0L
}

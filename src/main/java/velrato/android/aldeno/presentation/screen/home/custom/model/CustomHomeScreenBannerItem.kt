/*
 * List item that carries every loaded banner together as a single row of the custom home screen.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import velrato.android.common.presentation.adapter.ListItem

class CustomHomeScreenBannerItem(val banners: List<ClubBannerItem>) : ListItem {
    override fun getViewType(): Int = Int.MAX_VALUE - 2
    override val uniqueId: Long get() = 0L
}

/*
 * Supplies the default custom home screen: a white background tinted with the primary colour, and
 * a list of rows built from the club's banners and feature flags. retrieveTiles waits for the
 * banner Single, then builds the list in a fixed order. Each feature tile gets a deep link
 * assembled from string resources. All injected fields must be set before any method is called,
 * because they are lateinit.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import velrato.android.aldeno.pro.teamwave.R
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.common.presentation.adapter.ListItem
import rx.Single
import androidx.annotation.ColorInt
import android.graphics.Color
import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

class CustomHomeScreenDefaultInteractor @Inject constructor() {

    @Inject
    internal lateinit var primaryColor: PrimaryColor

    @Inject
    internal lateinit var clubFeatures: ClubFeatures

    @Inject
    internal lateinit var userDetails: UserDetails

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var clubBannerWidgetRetrieveInteractor: ClubBannerWidgetRetrieveInteractor

    /**
     * The title resource is resolved to text here, so the tile holds a String, while the icon
     * stays a resource id.
     */
    fun createTileItem(title: Int, icon: Int, link: String): CustomHomeScreenTileItem =
        CustomHomeScreenTileItem(
            title = context.getString(title),
            icon = icon,
            link = link
        )

    @ColorInt
    fun getBackgroundColor(): Int = Color.WHITE

    /** The default background is tinted with the club colour. */
    @ColorInt
    fun getBackgroundOverlayColor(): Int = primaryColor.getColor()

    /**
     * The club header, the club's banners when it has any, and a tile for each feature the club
     * has turned on. Each tile opens its feature through an app deep link.
     */
    fun retrieveTiles(): Single<List<ListItem>> =
        clubBannerWidgetRetrieveInteractor.retrieveBanners().map { banners ->
            val items = mutableListOf<ListItem>()
            // The header always comes first. The banner row follows only when at least one banner
            // was returned, so a logged-out user, who gets an empty list, sees no banner row.
            items.add(CustomHomeScreenHeaderItem())
            if (banners.isNotEmpty()) {
                items.add(CustomHomeScreenBannerItem(banners))
            }
            if (clubFeatures.isScheduleEnabled) {
                items.add(createTileItem(NavigationItem.SCHEDULE, "club/schedule"))
            }
            // Workout and activity tiles are added only when isNonFitness is false.
            if (!clubFeatures.isNonFitness) {
                items.add(createTileItem(NavigationItem.WORKOUTS, "workout"))
                items.add(createTileItem(NavigationItem.ACTIVITIES, "activity/search"))
            }
            if (clubFeatures.isChallengesEnabled) {
                items.add(createTileItem(NavigationItem.CHALLENGES, "challenge"))
            }
            // The QR scanner tile is always last, so the list holds at least the header and this
            // tile.
            items.add(createTileItem(NavigationItem.QR_SCANNER, "qrscanner"))
            items
        }

    private fun createTileItem(navigationItem: NavigationItem, path: String): CustomHomeScreenTileItem =
        createTileItem(
            navigationItem.titleId,
            navigationItem.iconId,
            context.getString(R.string.deeplink_scheme) + "://" + context.getString(R.string.deeplink_host) + "/fitness/" + path
        )
}

package velrato.android.aldeno.presentation.screen.home.custom.model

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
     * title is a string resource id resolved here, while icon stays a resource id for the view to
     * load.
     */
    fun createTileItem(title: Int, icon: Int, link: String): CustomHomeScreenTileItem =
        CustomHomeScreenTileItem(
            title = context.getString(title),
            icon = icon,
            link = link
        )
}

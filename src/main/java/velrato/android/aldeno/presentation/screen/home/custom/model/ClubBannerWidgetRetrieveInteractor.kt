/*
 * Loads the logged-in user's currently valid club banners from the local database as a Single. A
 * logged-out user gets an empty list without any query. Otherwise a SQL query over the banner
 * table runs through the repository, and each cursor row is mapped with the repository's mapper.
 * Both paths go through the same subscribeIoObserveMainSingle extension before being returned.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import rx.Single

internal class ClubBannerWidgetRetrieveInteractor @Inject constructor() {

    @Inject lateinit var repository: ClubBannerWidgetItemRepository
    @Inject lateinit var userdetails: UserDetails

    fun retrieveBanners(): Single<List<ClubBannerItem>> {
        // The empty default is what a logged-out user receives, and the database is never touched
        // in that case.
        var rxSingle = Single.just(emptyList<ClubBannerItem>())
        if (userdetails.isLoggedIn) {
            val queryBuilder = SqlQueryBuilder()
            queryBuilder.selectColumns("id", "title", "image", "link", "app_link", "app_link_data")
            queryBuilder.from("banner")

            // One timestamp serves both validity bounds, so the check uses a single point in time.
            val currentTime = Timestamp.now().toMillis()

            // Banners of the selected club (and of its superclub, if set) that are valid right now
            val superClubId = VelratoAppBase.prefs.getLong("primary_club.superclub_id", 0L)
            // With selected club 12 and no superclub (0), the filter is (club_id = 12 ). With
            // superclub 7, the filter gains OR club_id = 7. A NULL valid_from or valid_till leaves
            // that side unbounded. deleted IS NOT 1 also keeps rows where deleted is NULL.
            val whereClause = "  WHERE deleted IS NOT 1 AND image IS NOT NULL AND (club_id = " +
                repository.userDetails.selectedClubId + " " + (if (superClubId > 0) "OR club_id = $superClubId" else "") + ") AND (valid_from IS NULL OR " + currentTime + " >= valid_from)" +
                " AND (valid_till IS NULL OR " + currentTime + " <= valid_till)"

            queryBuilder.appendRaw(whereClause)
            // Newest banners come first, ordered by creation time.
            queryBuilder.orderBy("created" + " DESC")
            rxSingle = repository.querySingle(queryBuilder.build()).map(MapCursorToEntitiesFunction(repository.mapper))
        }
        return rxSingle.subscribeIoObserveMainSingle()
    }
}

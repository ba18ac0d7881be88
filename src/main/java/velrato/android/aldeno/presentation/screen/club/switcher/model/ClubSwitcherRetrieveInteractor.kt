/*
 * Queries every stored club for the switcher and maps each cursor row through the repository's
 * mapper. It flags the club that matches the user's selected club id.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.model

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import rx.Single

class ClubSwitcherRetrieveInteractor @Inject constructor() {

    @Inject lateinit var itemRepository: ClubSwitcherItemRepository

    @Inject lateinit var userDetails: UserDetails

    fun loadClubs(): Single<List<ClubSwitcherItem>> {
        // The id is read once, so the sort order and the isSelected flags both use the same value.
        val activeClubId = userDetails.selectedClubId

        val query = SqlQueryBuilder()
                .selectColumns("id", "logo", "print_logo", "gradient_start", "name", "formatted_address", "hours", "superclub_id")
                .from("club")
                .orderBy("id = " + activeClubId + " DESC, " + "name" + " ASC")
                .build()

        // isSelected is set on every item, so at most the one club matching activeClubId is true.
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction<ClubSwitcherItem>(itemRepository.itemMapper))
                .map { clubs -> clubs.onEach { it.isSelected = it.clubId == activeClubId } }
                .subscribeIoObserveMainSingle()
    }
}

/*
 * Reads club_member rows as ClubMember entities. queryMembers runs any built query and maps the
 * cursor rows through the injected mapper. getByClubId narrows the query to one row of a club, and
 * getCurrentClubMember applies that to the club selected in userDetails, suspending until the
 * Single completes.
 */
package velrato.android.common.domain.db.clubmember

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.extensions.runSingleAsync
import javax.inject.Inject
import rx.Single

class ClubMemberRepository @Inject constructor() : Repository<ClubMember>() {
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var mapper: ClubMemberMapper

    fun queryMembers(query: SqlQueryBuilder.SqlQuery): Single<List<ClubMember>> {
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper))
    }

    fun getByClubId(clubId: Long): Single<ClubMember> {
        val query = SqlQueryBuilder().selectAll()
                .from("club_member")
                .where("club_id")
                .equalTo(clubId)
                .limit(1)
                .build()

        // Because of limit(1), at most one mapped member reaches FIRST_CLUB_MEMBER, which takes
        // the first member of the list.
        @Suppress("UNCHECKED_CAST")
        return queryMembers(query).map(ActivityQueryMapper.FIRST_CLUB_MEMBER) as Single<ClubMember>
    }

    suspend fun getCurrentClubMember(): ClubMember? {
        return getByClubId(userDetails.selectedClubId).runSingleAsync()
    }
}

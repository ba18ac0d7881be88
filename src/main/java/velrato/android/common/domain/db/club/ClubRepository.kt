/*
 * Reads clubs from the local club table as RxJava Singles: each SQL query runs through
 * SelectDatabaseOperation, and its result is mapped to Club objects with the injected ClubMapper.
 * Lookups by id, the primary club and that club's location all go through queryClubs, so
 * clubMapper must be injected before any of them is called.
 */
package velrato.android.common.domain.db.club

import android.location.Location
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import javax.inject.Inject
import rx.Single

@Suppress("unused")
class ClubRepository @Inject constructor() : Repository<Club>() {

    @Inject
    lateinit var clubMapper: ClubMapper

    fun getClubById(clubId: Long): Single<Club> {
        val query = SqlQueryBuilder().selectAll()
                .from(ClubTable.TABLE_CLUB)
                .where(ClubTable.COLUMN_ID)
                .equalTo(clubId)
                .build()
        // first() throws on an empty list, and the map turns that into an error on the Single when
        // no club has this id.
        return queryClubs(query).map { clubs -> clubs.first() }
    }

    /**
     * The primary club id is read from preferences on each call, not cached.
     */
    fun getCurrentClub(): Single<Club> = getClubById(VelratoAppBase.getPrefs().getPrimaryClubId())

    fun queryClubs(query: SqlQueryBuilder.SqlQuery): Single<List<Club>> =
            SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(clubMapper))

    /**
     * The location of the current club, read from its stored coordinates; errors when the club has
     * none that can be read.
     */
    val clubLastKnownLocation: Single<Location>
        get() = getCurrentClub().map { club ->
            val coordinates = club.coordinates ?: throw IllegalStateException("Club ${club.id} has no location")
            Location("club").apply {
                latitude = coordinates.first
                longitude = coordinates.second
            }
        }
}

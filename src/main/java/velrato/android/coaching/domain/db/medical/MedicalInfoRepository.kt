/*
 * Reads rows from medical_info and maps each cursor row to a MedicalInfo through the injected
 * mapper. The suspend finders run their select on Dispatchers.IO and pick rows by sync state.
 * createTypeQuery, queryList and querySingle let callers build a per-type query for the selected
 * client and run it as an Rx Single.
 */
package velrato.android.coaching.domain.db.medical

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.extensions.mapCursorWith
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single

class MedicalInfoRepository @Inject constructor() : Repository<MedicalInfo>() {

    @Inject
    lateinit var mapper: MedicalInfoMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /**
     * Returns the row whose guid equals the given one, or null when none does; limit(1) keeps at
     * most one row.
     */
    suspend fun findByGuid(guid: String): MedicalInfo? {
        return withContext(Dispatchers.IO) {
            SelectDatabaseOperation(
                SqlQueryBuilder()
                    .from("medical_info")
                    .where("guid")
                    .equalTo(guid)
                    .limit(1)
                    .build()
            )
                .execute()
                .mapCursorWith(mapper)
                .firstOrNull()
        }
    }

    /**
     * Selects rows that have a guid and are flagged both dirty and deleted. findUpdated differs
     * only in asking for deleted = 0, so no row is returned by both.
     */
    suspend fun findDeleted(): List<MedicalInfo> {
        return withContext(Dispatchers.IO) {
            SelectDatabaseOperation(
                SqlQueryBuilder()
                    .from("medical_info")
                    .where("guid")
                    .isNotNull()
                    .and("dirty")
                    .equalTo(1)
                    .and("deleted")
                    .equalTo(1)
                    .build()
            )
                .execute()
                .mapCursorWith(mapper)
        }
    }

    /**
     * Rows without a guid that aren't deleted are returned whatever their dirty flag, so this set
     * never overlaps findDeleted or findUpdated, which both need a guid.
     */
    suspend fun findUnsynced(): List<MedicalInfo> {
        return withContext(Dispatchers.IO) {
            SelectDatabaseOperation(
                SqlQueryBuilder()
                    .from("medical_info")
                    .where("guid")
                    .isNull()
                    .and("deleted")
                    .equalTo(0)
                    .build()
            )
                .execute()
                .mapCursorWith(mapper)
        }
    }

    suspend fun findUpdated(): List<MedicalInfo> {
        return withContext(Dispatchers.IO) {
            SelectDatabaseOperation(
                SqlQueryBuilder()
                    .from("medical_info")
                    .where("guid")
                    .isNotNull()
                    .and("dirty")
                    .equalTo(1)
                    .and("deleted")
                    .equalTo(0)
                    .build()
            )
                .execute()
                .mapCursorWith(mapper)
        }
    }

    /**
     * The client filter is raw SQL with both selected ids interpolated, and a row matches if
     * either id fits, so a row whose member_id is unset is still found through local_member_id.
     * The builder is returned unbuilt; its build() gives the SqlQuery that queryList takes.
     */
    fun createTypeQuery(type: MedicalInfoType): SqlQueryBuilder {
        // Only the selected client's medical info is relevant
        val localClientId = coachClientRepository.getSelectedLocalMemberId()
        val remoteClientId = coachClientRepository.getSelectedMemberId()
        val clientInfoFilterSelection = "(local_member_id = $localClientId OR member_id = $remoteClientId)"

        // No deleted items
        return SqlQueryBuilder()
            .from("medical_info")
            .where(clientInfoFilterSelection)
            .and("type")
            .equalTo(type)
            .and("deleted")
            .equalTo(0)
    }

    /**
     * Runs the query, maps the cursor into MedicalInfo objects through MapCursorToEntitiesFunction
     * with the same mapper, and casts the result to a typed list.
     */
    fun queryList(query: SqlQueryBuilder.SqlQuery): Single<List<MedicalInfo>> =
            @Suppress("UNCHECKED_CAST")
            SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper)).map { it as List<MedicalInfo> }.subscribeIoObserveMainSingle()

    /**
     * Reduces the full result list to one MedicalInfo through
     * ActivityQueryMapper.FIRST_MEDICAL_INFO.
     */
    fun querySingle(query: SqlQueryBuilder.SqlQuery): Single<MedicalInfo> =
            queryList(query).map<MedicalInfo> { ActivityQueryMapper.FIRST_MEDICAL_INFO.call(it) as MedicalInfo? }

}

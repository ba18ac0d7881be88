/*
 * Turns medical info changes into database operations. delete, replace and insert each wrap the
 * records in a list operation and return it as a Single, while deleteByLocalId runs its deletion
 * at once inside a coroutine.
 */
package velrato.android.coaching.domain.db.medical

import android.text.TextUtils
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.operation.DeleteMedicalInfoByLocalId
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.medical.operation.MarkMedicalInfoDeleted
import velrato.android.coaching.domain.db.medical.operation.ReplaceMedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.db.DataMapper
import javax.inject.Inject
import rx.Single

class MedicalInfoDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var mapper: MedicalInfoMapper

    suspend fun deleteByLocalId(it: MedicalInfo) = DeleteMedicalInfoByLocalId(listOf(it)).execute()

    /**
     * TextUtils.isEmpty counts both null and empty guids as empty. A record with no guid or no id,
     * for example one never given a guid, is removed outright, while one with both is only
     * flagged.
     */
    fun delete(medicalInfo: MedicalInfo): Single<Int> {
        // Mark for deletion if it is synced, otherwise delete it from the database
        return if (!TextUtils.isEmpty(medicalInfo.guid) && medicalInfo.id != null) {
            MarkMedicalInfoDeleted(listOf(medicalInfo)).asSingle()
        } else {
            DeleteMedicalInfoByLocalId(listOf(medicalInfo)).asSingle()
        }
    }

    fun replace(info: MedicalInfo) = ReplaceMedicalInfo(listOf(info), mapper).asSingle()

    /** Writes the records; one that clashes with a stored row replaces it. */
    fun insert(medicalInfoList: List<MedicalInfo>) = InsertMedicalInfo(medicalInfoList, mapper).asSingle()
}

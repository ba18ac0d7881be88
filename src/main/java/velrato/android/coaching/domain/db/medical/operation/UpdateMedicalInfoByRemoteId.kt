/*
 * Overwrites the columns of the medical_info row whose guid matches the item, taking the values
 * from the mapper; the single item is wrapped in a one-element list so the list transaction runs
 * it once.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateMedicalInfoByRemoteId(
    medicalInfo: MedicalInfo,
    private val contentValuesMapper: Mapper.ContentValuesMapper<MedicalInfo>
) : AsyncDatabaseListTransaction<MedicalInfo>(listOf(medicalInfo)) {
    override fun countItem(item: MedicalInfo): Int = with(database) {
        val guid = item.guid
        update("medical_info", contentValuesMapper.toContentValues(item), "guid = ?", arrayOf(guid))
    }
}

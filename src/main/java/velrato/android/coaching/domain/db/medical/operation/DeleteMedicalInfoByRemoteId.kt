/*
 * Deletes medical_info rows by remote guid, handling each list item separately; countItem returns
 * the number of rows that delete removed for that item.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteMedicalInfoByRemoteId(
    medicalInfoList: List<MedicalInfo>
) : AsyncDatabaseListTransaction<MedicalInfo>(medicalInfoList) {
    override fun countItem(item: MedicalInfo) = with(database) {
        delete("medical_info", "guid = ?", arrayOf(item.guid.toString()))
    }
}

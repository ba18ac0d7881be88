/*
 * Writes each MedicalInfo to medical_info with replace, mapping its columns through the injected
 * mapper and counting one per row written.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class ReplaceMedicalInfo(
    medicalInfoList: List<MedicalInfo>,
    private val contentValuesMapper: Mapper.ContentValuesMapper<MedicalInfo>
) : AsyncDatabaseListTransaction<MedicalInfo>(medicalInfoList) {
    override fun countItem(item: MedicalInfo): Int {
        val localId = item.id
        val values = contentValuesMapper.toContentValues(item)
        // When the item has a local id, it is put into the values so replace targets that existing
        // row; an item without an id keeps only what the mapper produced.
        if (localId != null) {
            values.put("_id", localId)
        }

        return if (database.replace("medical_info", null, values) > 0) { 1 } else { 0 }
    }
}

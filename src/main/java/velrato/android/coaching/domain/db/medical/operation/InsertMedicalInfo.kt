/*
 * Writes each MedicalInfo to medical_info with replace, using the injected mapper to build its
 * columns, so a row that conflicts on a unique key is overwritten instead of failing.
 */
package velrato.android.coaching.domain.db.medical.operation

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class InsertMedicalInfo(
    medicalInfoList: List<MedicalInfo>,
    private val contentValuesMapper: Mapper.ContentValuesMapper<MedicalInfo>
) : AsyncDatabaseListTransaction<MedicalInfo>(medicalInfoList) {

    override fun countItem(item: MedicalInfo): Int {
        val insertId = database.replace("medical_info", null, contentValuesMapper.toContentValues(item))

        // replace returns the new row id, or -1 on error, so a positive id counts as one written
        // row and anything else as zero.
        return if (insertId > 0L) {
            1
        } else {
            0
        }
    }
}

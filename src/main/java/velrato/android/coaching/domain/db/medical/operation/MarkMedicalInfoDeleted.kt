/*
 * Soft-deletes medical_info rows by guid: each item's row is flagged deleted and dirty and gets
 * the current time as its edit timestamp, so the row stays in the table.
 */
package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues

import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class MarkMedicalInfoDeleted(
    medicalInfoList: List<MedicalInfo>
) : AsyncDatabaseListTransaction<MedicalInfo>(medicalInfoList) {
    override fun countItem(item: MedicalInfo) = with(database) {
        val contentValues = ContentValues()
        contentValues.put("deleted", 1)
        contentValues.put("dirty", 1)
        // The time is read again for each item, so rows in one list can get slightly different
        // edit times.
        contentValues.put("timestamp_edit", System.currentTimeMillis())

        update("medical_info", contentValues, "guid = ?", arrayOf(item.guid))
    }
}

/*
 * Maps check-in barcodes between database cursor rows and ContentValues. fromCursor reads the
 * "_id", "value", "type" and "name" columns back into a CheckInBarcode. toContentValues writes
 * every field except the id, and adds the current time.
 */
package velrato.android.common.domain.model.checkinbarcode

import android.content.ContentValues
import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.Mapper
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CheckInBarcodeMapper @Inject constructor() : Mapper(),
    Mapper.CursorMapper<CheckInBarcode>,
    Mapper.ContentValuesMapper<CheckInBarcode> {

    override fun fromCursor(cursor: Cursor): CheckInBarcode {
        // value and type must be non-null in the row or the !! throws, while _id and name may be
        // null.
        return CheckInBarcode(
            CursorHelper.getLong(cursor, "_id"),
            CursorHelper.getString(cursor, "value")!!,
            BarcodeType.fromId(CursorHelper.getString(cursor, "type")!!),
            CursorHelper.getString(cursor, "name"))
    }

    override fun toContentValues(checkInBarcode: CheckInBarcode): ContentValues {
        val values = ContentValues()
        values.put("value", checkInBarcode.value)
        // The type's id is stored so fromCursor can restore it with BarcodeType.fromId.
        values.put("type", checkInBarcode.type.id)
        values.put("name", checkInBarcode.name)
        // The timestamp column gets the current time on each conversion and is not taken from the
        // barcode.
        values.put("timestamp", Timestamp.now().millis)
        return values
    }
}

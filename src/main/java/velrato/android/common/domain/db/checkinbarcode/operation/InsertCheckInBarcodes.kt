/*
 * Inserts check-in barcodes one at a time. An injected mapper turns each barcode into column
 * values, and each item's result is 1 for a stored row or 0 otherwise. Unlike InsertBanners, it
 * does no replacement on conflict.
 */
package velrato.android.common.domain.db.checkinbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import javax.inject.Inject

class InsertCheckInBarcodes(list: List<CheckInBarcode>) : AsyncDatabaseListTransaction<CheckInBarcode>(list) {

    @Inject lateinit var mapper: CheckInBarcodeMapper

    /**
     * The mapper is injected in the constructor, before countItem can run.
     */
    init {
        val component = DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.getApplicationComponent()).build()
        component.inject(this)
    }

    override fun countItem(checkInBarcode: CheckInBarcode): Int {
        val contentValues = mapper.toContentValues(checkInBarcode)
        // SQLiteDatabase.insert returns -1 when the insert fails instead of throwing. A failed
        // barcode therefore yields 0 and the rest of the list continues.
        val insertId = database.insert("check_in_barcode", null, contentValues)
        return if (insertId > 0) 1 else 0
    }
}

/*
 * Builds a query over check_in_barcode and maps the cursor rows to CheckInBarcode entities with
 * the repository's mapper. The list then passes through TaggedFunc1 together with this interactor.
 * getBarcode reads the kept list by position.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import rx.Single
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeRepository
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import javax.inject.Inject

/**
 * Loads the stored check-in barcodes in the order they were saved and keeps the last list, so a
 * pager page can be turned back into its barcode.
 */
class CheckInBarcodeGetInteractor @Inject constructor() {

    @Inject
    lateinit var checkInBarcodeRepository: CheckInBarcodeRepository

    /** Set by TaggedFunc1 (tag 27) each time the list is loaded. */
    var barcodes: List<CheckInBarcode> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun getBarcodesList(): Single<List<CheckInBarcode>> {
        val query = SqlQueryBuilder()
            .selectColumns("_id", "value", "type", "name")
            .from("check_in_barcode")
            .orderBy("timestamp ASC")
            .build()
        return SelectDatabaseOperation(query).asSingle()
            .map(MapCursorToEntitiesFunction<CheckInBarcode>(checkInBarcodeRepository.checkInBarcodeMapper))
            .map(TaggedFunc1(this, 27)) as Single<List<CheckInBarcode>>
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the last loaded list, which means any
     * index before the first load.
     */
    fun getBarcode(index: Int): CheckInBarcode = barcodes[index]
}

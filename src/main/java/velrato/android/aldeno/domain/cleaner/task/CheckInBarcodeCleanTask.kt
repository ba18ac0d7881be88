/*
 * Implements a clean step that wipes every stored check-in barcode through the
 * DeleteAllCheckInBarcodes operation. Unlike several sibling tasks, it resets no sync timestamp
 * afterwards.
 */
package velrato.android.aldeno.domain.cleaner.task

import javax.inject.Inject
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.domain.db.checkinbarcode.operation.DeleteAllCheckInBarcodes

/**
 * Removes the check-in barcodes.
 */
class CheckInBarcodeCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var checkInBarcodeDataMapper: CheckInBarcodeDataMapper

    override suspend fun clean() {
        DeleteAllCheckInBarcodes().execute()
    }
}

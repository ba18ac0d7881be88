/*
 * Puts the scanner's Task listeners into one class. Each instance is registered with a target and
 * a caseIndex, and onSuccess or onComplete casts the target and acts only for its own index.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.model

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import velrato.android.aldeno.presentation.screen.scanner.QrCaptureActivity

/**
 * Task listeners of the QR scanner's frame analysis, picked by caseIndex:
 * 8 hands the barcodes found to the QrCaptureActivity (target), 9 closes the analysed
 * ImageProxy (target) once the scan is done, so the next frame can come in.
 */
class NoteOverviewCallback<T>(private val target: Any, private val caseIndex: Int) :
    OnSuccessListener<T>, OnCompleteListener<T> {

    override fun onSuccess(result: T) {
        if (caseIndex == 8) {
            // The barcode list is cast unchecked, so the Task must produce a List<Barcode>.
            @Suppress("UNCHECKED_CAST")
            (target as QrCaptureActivity).onBarcodesScanned(result as List<Barcode>)
        }
    }

    override fun onComplete(task: Task<T>) {
        // onComplete runs after both success and failure, so the frame is closed whatever the
        // scan's outcome.
        if (caseIndex == 9) {
            (target as ImageProxy).close()
        }
    }
}

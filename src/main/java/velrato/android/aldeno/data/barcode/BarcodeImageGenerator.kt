package velrato.android.aldeno.data.barcode

import javax.inject.Inject

/**
 * Injected into the barcode page presenter; the page draws its barcode itself (see
 * CheckInBarcodeFragment and toBarcodeFormat).
 */
class BarcodeImageGenerator @Inject constructor()

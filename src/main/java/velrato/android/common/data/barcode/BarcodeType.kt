/*
 * Maps barcode id strings to enum constants; fromId scans the constants in order and throws
 * IllegalArgumentException for an unknown id.
 */
package velrato.android.common.data.barcode

enum class BarcodeType(val id: String) {
    CODE_39("code_39");

    companion object {

        @JvmStatic
        fun fromId(id: String): BarcodeType {
            for (ft in BarcodeType.values()) {
                if (ft.id == id) return ft
            }
            throw IllegalArgumentException("Barcode type not supported for id : $id")
        }
    }
}

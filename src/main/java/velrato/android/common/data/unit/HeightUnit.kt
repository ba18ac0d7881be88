/*
 * Height units, each with the one-letter code the server reads.
 */
package velrato.android.common.data.unit

/**
 * Unit of a [Height]; [initial] is the code the server reads ("length_unit").
 */
enum class HeightUnit(val initial: String) {
    CM("c"),
    INCH("i")
}

/*
 * Lists aspect ratios as "width:height" strings and lazily parses each into a float, e.g. "4:3"
 * gives about 1.333.
 */
package velrato.android.aldeno.presentation.widget.headerimageview

enum class DimensionRatio(val ratio: String) {
    FOUR_BY_THREE("4:3"),
    TWO_BY_ONE("2:1"),
    ONE_BY_ONE("1:1");

    val ratioValue: Float by lazy {
        val split = ratio.split(":")
        Math.abs(split[0].toFloat() / split[1].toFloat())
    }
}

/*
 * Wraps a dark primary colour provider; it holds no value itself.
 */
package velrato.android.common.domain.branding

/**
 * The dark primary colour (status bar) of the current branding, asked from the provider on every
 * read.
 */
class PrimaryDarkColor(private val provider: () -> Int) {

    fun getColor(): Int = provider()

    val color: Int
        /**
         * JvmName avoids a clash with getColor().
         */
        @JvmName("colorProperty") get() = getColor()

    fun get(): Int = getColor()
}

/*
 * Gives callers the current accent colour under several names; every accessor calls getColor, so
 * none of them caches a value.
 */
package velrato.android.common.domain.branding

/**
 * The accent colour of the current branding. The provider is asked on every read, so the colour
 * follows the club branding stored in the preferences.
 */
class AccentColor(private val provider: () -> Int) {

    fun getColor(): Int = provider()

    val color: Int
        /**
         * Renamed on the JVM because the default getter name, getColor, would clash with the
         * function above.
         */
        @JvmName("colorProperty") get() = getColor()

    val primary: Int
        get() = getColor()

    val defaultColor: Int
        get() = getColor()

    fun get(): Int = getColor()

    fun value(): Int = getColor()

    fun colorValue(): Int = getColor()

    fun a(): Int = getColor()
}

/*
 * Wraps a primary colour provider, and in its companion reads the primary club's colour straight
 * from prefs, falling back to the app colour.
 */
package velrato.android.common.domain.branding

import android.content.Context
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase

/**
 * The primary colour of the current branding, asked from the provider on every read.
 */
class PrimaryColor(private val provider: () -> Int) {

    fun getColor(): Int = provider()

    val color: Int
        /**
         * Renamed on the JVM so the getter does not clash with getColor().
         */
        @JvmName("colorProperty") get() = getColor()

    val primaryColor: Int
        get() = getColor()

    fun get(): Int = getColor()

    fun value(): Int = getColor()

    companion object {
        /**
         * The primary colour of the primary club ("primary_club.colour"); -1 means none is
         * stored and the app's own primary colour is used. A stored colour is used opaque.
         */
        @JvmStatic
        fun getPrimaryColor(context: Context): Int {
            val clubColor = VelratoAppBase.getPrefs().getInt("primary_club.colour", -1)
            return if (clubColor == -1) {
                ResourcesCompat.getColor(context.resources, R.color.primary, null)
            } else {
                // Masking keeps the low 24 bits and %06X pads them to six digits, so a stored
                // 0x800000FF becomes "#0000FF" and parses as opaque blue, 0xFF0000FF.
                Color.parseColor(String.format("#%06X", clubColor and 0xffffff))
            }
        }
    }
}

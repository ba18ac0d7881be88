/*
 * Maps a body metric type string to a display color from app resources through the injected
 * context, falling back to black for any other type.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import javax.inject.Inject

open class BodyCompositionMapper @Inject constructor() {
    /**
     * Set by injection after construction. Before that, the four known types throw
     * UninitializedPropertyAccessException, while unknown types still return black because that
     * branch never reads the context.
     */
    @Inject lateinit var context: Context

    fun getColorForType(type: String): Int {
        return when (type) {
            "muscle_perc" -> ContextCompat.getColor(context, velrato.android.aldeno.pro.teamwave.R.color.muscle)
            "bonemass_percent" -> ContextCompat.getColor(context, velrato.android.aldeno.pro.teamwave.R.color.bonemass)
            "fat" -> ContextCompat.getColor(context, velrato.android.aldeno.pro.teamwave.R.color.fat)
            "bodywater" -> ContextCompat.getColor(context, velrato.android.aldeno.pro.teamwave.R.color.bodywater)
            else -> Color.BLACK
        }
    }
}

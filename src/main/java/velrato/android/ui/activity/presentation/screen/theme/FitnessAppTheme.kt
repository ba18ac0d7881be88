/*
 * Defines the app's Compose Material theme: a light palette with custom primary and secondary
 * colors on a white background, plus a Sofia Pro font family used as the default typeface.
 * FitnessMaterialTheme wraps the given content in MaterialTheme with both.
 */
package velrato.android.ui.activity.presentation.screen.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import velrato.android.aldeno.pro.teamwave.R

private val primaryColor = Color(0xffff6106)
private val secondaryColor = Color(0xff42a5f5)
private val whiteColor = Color(0xffffffff)
private val lightBlueColor = Color(0xffe3f2fd)

/**
 * Only primary, secondary and background are set here; every other palette slot keeps the Material
 * light defaults.
 */
val lightColors = androidx.compose.material.lightColors(
    primary = primaryColor,
    secondary = secondaryColor,
    background = Color.White,
)

@Composable
fun FitnessMaterialTheme(
    content: @Composable() () -> Unit
) {
    // Font() defaults to normal weight, so the regular file serves normal text; the black file is
    // registered as Bold, so any text asking for bold gets it.
    val sofiaProFamily = androidx.compose.ui.text.font.FontFamily(
        androidx.compose.ui.text.font.Font(R.font.sofia_pro_regular),
        androidx.compose.ui.text.font.Font(R.font.sofia_pro_semi_bold, weight = FontWeight.SemiBold),
        androidx.compose.ui.text.font.Font(R.font.sofia_pro_black, weight = FontWeight.Bold)
    )

    MaterialTheme(
        colors = lightColors,
        typography = Typography(
            defaultFontFamily = sofiaProFamily
        ),
        content = content
    )
}

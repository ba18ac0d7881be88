/*
 * A pill-shaped Compose text button that shows a string resource in semibold, with an optional
 * outline and optional inner padding. Disabling it dims only the background.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.aldeno.pro.teamwave.R

@Composable
fun RoundedActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes textResId: Int,
    containerColor: Color,
    contentColor: Color = Color.White,
    style: TextStyle = MaterialTheme.typography.body1,
    hasBorder: Boolean = false,
    noPadding: Boolean = false,
    onClick: () -> Unit,
) {
    // A 50 percent corner radius turns both short ends into full semicircles, whatever the
    // button's height.
    val buttonShape = RoundedCornerShape(50)
    // The optional 1dp outline uses contentColor, so the border always matches the label.
    val borderStroke = if (hasBorder) BorderStroke(1.dp, contentColor) else null
    // The content colors here stay white, but the Text below sets its color explicitly, so the
    // label shows contentColor whether enabled or not. Disabled only fades the background: an
    // opaque containerColor drops to 0.2 alpha.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = containerColor,
        contentColor = Color.White,
        disabledBackgroundColor = containerColor.copy(alpha = 0.2f),
        disabledContentColor = Color.White
    )
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = buttonShape,
        border = borderStroke,
        colors = buttonColors
    ) {
        Text(
            text = stringResource(textResId),
            modifier = if (!noPadding) Modifier.padding(dimensionResource(id = R.dimen.content_spacing)) else Modifier,
            color = contentColor,
            fontWeight = FontWeight.SemiBold,
            style = style
        )
    }
}

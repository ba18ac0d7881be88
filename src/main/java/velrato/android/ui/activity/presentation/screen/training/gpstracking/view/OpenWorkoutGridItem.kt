/*
 * Renders one centered cell with two stacked texts, a bold title over a muted subtitle. The
 * caller's modifier sizes the column, and a single alpha value fades both texts together.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.aldeno.pro.teamwave.R

/**
 * Alpha is applied to each text rather than to the column, so anything the caller's modifier draws
 * on the column stays fully opaque. At 0f the texts vanish but still take up their space.
 */
@Composable
fun OpenWorkoutGridItem(
    title: String,
    subtitle: String,
    modifier: Modifier,
    alpha: Float,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The tnum font feature asks for tabular figures, so all digits share one width and a
        // changing number in the title does not jump sideways. Text beyond two lines is cut off.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.h3.copy(
                fontFeatureSettings = "tnum",
            ),
        )

        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.content_spacing),
                )
                .alpha(alpha),
            color = colorResource(id = R.color.fg_text_secondary),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.body1,
        )
    }
}

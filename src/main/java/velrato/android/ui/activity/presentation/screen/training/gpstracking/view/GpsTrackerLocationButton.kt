/*
 * Draws a round outlined button that shows whether location is on, switching its border, tinted
 * backdrop, icon and icon tint on isLocationEnabled. The caller decides what a click does through
 * onButtonClick, and the view model only supplies the accent colour used in the on state. The
 * component keeps no state of its own and redraws from its parameters on each recomposition.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R

@Composable
fun GpsTrackerLocationButton(
    modifier: Modifier,
    onButtonClick: () -> Unit,
    enabled: Boolean = true,
    viewModel: GpsTrackingViewModel,
    isLocationEnabled: Boolean,
) {
    // A grey 1 dp ring is drawn only in the off state; passing null while location is on leaves
    // the button without a border.
    val strokeColor = if (isLocationEnabled) null else BorderStroke(1.dp, colorResource(id = R.color.grey_neutral_300))
    // One dimension sets both width and height, so with CircleShape the button is a circle, and
    // zero content padding lets the box fill it edge to edge.
    OutlinedButton(
        onClick = onButtonClick,
        modifier = modifier.size(dimensionResource(id = R.dimen.gradient_button_padding)),
        enabled = enabled,
        shape = CircleShape,
        border = strokeColor,
        contentPadding = PaddingValues(0.dp),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The backdrop is the accent colour when location is on and white when off; the Spacer
            // below paints it at 16% opacity under the icon.
            val color = if (isLocationEnabled) Color(viewModel.accentColor.getColor()) else colorResource(id = com.brightcove.player.R.color.white)
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.16f)
                    .background(color = color),
            )

            // The drawable and tint follow the same flag, accent-tinted when on and black when
            // off, inset by the content spacing.
            Icon(
                painter = painterResource(id = if (isLocationEnabled) R.drawable.ic_location else R.drawable.ic_location_disabled),
                contentDescription = stringResource(id = R.string.track_cardio),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(id = R.dimen.content_spacing)),
                tint = if (isLocationEnabled) Color(viewModel.accentColor.getColor()) else colorResource(id = R.color.black),
            )
        }
    }
}

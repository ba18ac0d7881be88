/*
 * Renders a fixed-height Compose card for the activity in a GpsTrackingState. The card lays out a
 * Coil-loaded thumbnail, the activity name and a trailing chevron from left to right in one Row.
 * The thumbnail URL comes from the injected ImageLoader at the 180x180 thumb quality. A tap
 * anywhere on the row passes the activity's remoteId and a flow config to the ITrainingNavigator.
 * Because state.activityDefinition is read with !! during composition, callers must show the card
 * only after that definition is set, or composition throws a NullPointerException.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.aldeno.pro.teamwave.R

/**
 * Everything displayed comes from the state parameter. The two dependencies are used only to build
 * the image URL and to navigate on click.
 */
@Composable
fun ActivityCard(imageLoader: ImageLoader, trainingNavigator: ITrainingNavigator, state: GpsTrackingState) {
    // Shape and elevation come from shared dimension resources rather than literals.
    val cardShape = RoundedCornerShape(dimensionResource(id = R.dimen.items_corner_radius))
    val cardElevation = dimensionResource(id = R.dimen.card_elevation)

    // Padding comes before height in the modifier chain, so the keyline and spacing margins sit
    // outside the 72dp, and the card surface itself stays 72dp tall whatever those dimens are.
    Card(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.keyline1),
                vertical = dimensionResource(id = R.dimen.content_spacing)
            )
            .height(72.dp)
            .fillMaxWidth(),
        shape = cardShape,
        elevation = cardElevation
    ) {
        // The clickable is on the Row rather than on the chevron, so the whole card surface,
        // including the thumbnail and the name, is the tap target. The !! in the handler is
        // evaluated at tap time, not during composition.
        Row(modifier = Modifier
            .clickable {
                // Opens the tracked activity from the start of its flow (startIndex 0) with the
                // header hidden and looping on.
                trainingNavigator.openActivityDetailById(
                    state.activityDefinition!!.remoteId,
                    ActivityFlowConfig.Builder()
                        .apply { showHeaderFlag = false; loop = true; startIndex = 0 }
                        .build()
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The image request uses the same default icon for both placeholder and error. A
            // failed or missing thumbnail therefore looks the same as one still loading, and a
            // successful load fades in over 100 ms.
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.keyline1),
                        top = dimensionResource(id = R.dimen.content_spacing),
                        end = dimensionResource(id = R.dimen.content_spacing),
                        bottom = dimensionResource(id = R.dimen.content_spacing),
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Thumbnail
                val thumbRequest =
                    ImageRequest.Builder(LocalContext.current)
                        .data(
                            imageLoader.getImageUrl(
                                state.activityDefinition!!.thumbId,
                                ImageQualityPath.ACTIVITY_THUMB_180_180
                            )
                        )
                        .placeholder(R.drawable.ic_activity_default)
                        .error(R.drawable.ic_activity_default)
                        .transitionFactory(CrossfadeTransition.Factory(100))
                        .build()

                // Crop fills the whole 56x56 square and trims whichever side of the source
                // overflows.
                AsyncImage(
                    modifier = Modifier.width(56.dp).height(56.dp),
                    model = thumbRequest,
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                )
            }

            // This column sizes to the name's width. No maxLines or overflow is set, so a long
            // name wraps onto more lines inside the fixed card height.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Title - Activity Name
                Text(
                    text = state.activityDefinition!!.name,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1
                )
            }

            // fillMaxWidth takes whatever width the first two columns leave. Alignment.End then
            // keeps the chevron flush against the end padding for any name length.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(
                        end = dimensionResource(id = R.dimen.keyline1),
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // Fit scales the vector down proportionally to 16dp tall, and the tint applies the
                // secondary text color to the drawable.
                Image(
                    modifier = Modifier.height(16.dp),
                    painter = painterResource(id = R.drawable.ic_chevron_right_black_24dp),
                    contentScale = ContentScale.Fit,
                    contentDescription = "chevron",
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.fg_text_secondary))
                )
            }
        }
    }
}

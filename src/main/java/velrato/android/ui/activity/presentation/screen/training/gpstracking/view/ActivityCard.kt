/*
 * Draws a fixed-height, clickable card for the activity held in the GPS tracking state. The card
 * shows an asynchronously loaded thumbnail, the activity name in bold and a trailing chevron.
 * Tapping the row asks the training navigator to open the activity browser for that activity's
 * remote id, with a browse-only flow config. Every read of the activity definition uses a non-null
 * assertion, so the card must only be composed while the state holds one; otherwise it throws
 * NullPointerException.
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
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Holds no state of its own: it reads sizes and colors from resources and redraws whenever the
 * passed state changes.
 */
@Composable
fun ActivityCard(
    imageLoader: ImageLoader,
    trainingNavigator: ITrainingNavigator,
    state: GpsTrackingState
) {
    // Corner radius and elevation come from shared dimension resources, so the card matches other
    // item cards.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius))
    val elevation = dimensionResource(R.dimen.card_elevation)

    // The padding comes before the height, so it lies outside the card surface. The visible card
    // is 72 dp tall and as wide as the parent minus the horizontal keyline padding on each side.
    Card(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.keyline1),
                vertical = dimensionResource(R.dimen.content_spacing)
            )
            .height(72.dp)
            .fillMaxWidth(),
        shape = shape,
        elevation = elevation
    ) {
        // The click handler sits on the whole row, so the thumbnail, title and chevron share one
        // tap target. A new flow config with browseOnly set to true is built on each click.
        Row(
            Modifier.clickable(
                onClick = { trainingNavigator.openActivityBrowserWithConfig(state.activityDefinition!!.remoteId, ActivityFlowConfig.Builder().apply { browseOnly = true }.build()) }
            ),
            horizontalArrangement = Arrangement.Start
        ) {


            //ImageView
            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.keyline1), top = dimensionResource(R.dimen.content_spacing), end = dimensionResource(R.dimen.content_spacing), bottom = dimensionResource(R.dimen.content_spacing)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                val context = LocalContext.current
                // The URL comes from the definition's lazy image URL at the 180x180 thumbnail
                // quality. The same default drawable is shown while loading and when loading
                // fails. The image fades in over 100 ms once loaded.
                val request = ImageRequest.Builder(context)
                                    .data(imageLoader.getImageUrl(state.activityDefinition!!.lazyImageUrl.value, ImageQualityPath.ACTIVITY_THUMB_180_180))
                                    .placeholder(R.drawable.ic_activity_default)
                                    .error(R.drawable.ic_activity_default)
                                    .transitionFactory(CrossfadeTransition.Factory(100))
                                    .build()
                // Crop fills the 56 dp square while keeping the aspect ratio and trims whatever
                // overflows.
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            //Title
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxHeight(),
            ) {
                // The title column fills the row height, so the name is centred vertically in the
                // 72 dp card.
                Text(
                    // Activity name
                    text = state.activityDefinition!!.name,
                    style = VirtuagymTypography.body1,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            }
            //Chevron
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
                modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(end = dimensionResource(R.dimen.keyline1)),
            ) {
                // The chevron column takes the remaining width and aligns to its end, which pushes
                // the arrow to the right edge. Fit keeps the 16 dp high icon's proportions, and
                // the tint recolours it with the secondary text color.
                Image(
                    painter = painterResource(R.drawable.ic_chevron_right_black),
                    contentDescription = "chevron",
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        color = colorResource(R.color.fg_text_secondary)
                    ),
                    modifier = Modifier
                        .height(16.dp)
                )
            }
        }
    }

}

/*
 * Lays out the pre-session screen as a column: an activity card only when the state holds an
 * activity definition, and below it the shared MapView filling the rest of the height. Once the
 * map is ready, the map callbacks fire in the order onMapLoaded, then onCameraAnimated.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.MapView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel

/** Before the session starts: the activity to be tracked over the map of where the user is. */
@Composable
fun OpenWorkoutInitialScreen(
    modifier: Modifier,
    mapView: MapView,
    activity: GpsTrackerActivity,
    onMapLoaded: () -> Unit,
    onCameraAnimated: () -> Unit,
    imageLoader: ImageLoader,
    trainingNavigator: ITrainingNavigator,
    viewModel: GpsTrackingViewModel,
) {
    // collectState makes this recompose when the view model state changes, which adds or drops the
    // card.
    val state = viewModel.collectState()
    Column(modifier = modifier) {
        if (state.activityDefinition != null) {
            ActivityCard(imageLoader, trainingNavigator, state)
        }
        // weight(1f) gives the map all height left after the card; without a card it takes the
        // whole column.
        AndroidView(
            factory = { mapView.apply { getMapAsync { onMapLoaded(); onCameraAnimated() } } },
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
    }
}

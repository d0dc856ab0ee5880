/*
 * Supplies the composable contents of the GPS tracking screen's modal bottom sheet. One content
 * hosts a MapView, one wraps a classic-view Fitzone explanation, and three are text sheets built
 * on one shared padded column. Where a sheet has a close action, it hides the sheet state and only
 * then sets the view model's sheet type to NONE, both inside one launched coroutine.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.launch
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices
import velrato.android.features.heartrate.presentation.widget.fitzone.explanation.FitzoneExplainBottomSheetContent
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.virtuagym.pro.gymnasium.R

/** The map of the running session, in the sheet. */
@Composable
fun GpsBottomSheetContent(
    modifier: Modifier,
    onMapLoaded: () -> Unit,
    activity: GpsTrackerActivity,
    onCameraAnimated: () -> Unit,
    viewModel: GpsTrackingViewModel,
    mapView: MapView,
) {
    // The factory runs only when the AndroidView node is created, so the caller-supplied MapView
    // is attached once. When the map is ready, onMapLoaded runs and then onCameraAnimated, in that
    // order.
    AndroidView(
        factory = { mapView.apply { getMapAsync { onMapLoaded(); onCameraAnimated() } } },
        modifier = modifier.fillMaxSize(),
    )
}

/** Explains Fitzone sharing on an example tile and a connected sharing button; its button closes the sheet. */
@Composable
fun FitzoneExplainBottomSheet(sheetState: ModalBottomSheetState, viewModel: GpsTrackingViewModel) {
    // hide() is a suspend function, so the click needs a scope tied to this composition; leaving
    // the composition cancels a pending close.
    val coroutineScope = rememberCoroutineScope()
    // This is the hosting lifecycle owner's scope, handed to the classic view for its own work, so
    // that work is bound to that lifecycle and not to this composition.
    val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
    AndroidView(
        factory = { context ->
            FitzoneExplainBottomSheetContent(context).apply {
                setDescription(context.getString(R.string.gps_tracking_fitzone_explanation))
                bindScope(lifecycleScope)
                // The listener is set once in the factory, so it keeps the scope, sheet state and
                // view model captured at creation.
                setListener(object : FitzoneExplainBottomSheetContent.Listener {
                    override fun onActionClick() {
                        coroutineScope.launch {
                            // hide() suspends until the sheet has animated away, so the type
                            // becomes NONE only afterwards. If hide is cancelled, the next line
                            // does not run.
                            sheetState.hide()
                            viewModel.setBottomSheetType(GpsTrackingState.BottomSheetType.NONE)
                        }
                    }
                })
            }
        },
        modifier = Modifier.fillMaxWidth().background(colorResource(R.color.bg_screen_primary)),
    )
}

/**
 * Shows a fixed title and permission text with the OK button of InformationSheet.
 */
@Composable
fun FitzonePermissionBottomSheet(activity: GpsTrackerActivity, sheetState: ModalBottomSheetState, viewModel: GpsTrackingViewModel) =
    InformationSheet(R.string.gps_tracking_fitzone_title, R.string.gps_tracking_fitzone_permission, sheetState, viewModel)

/**
 * Same shape as the permission sheet, with the device connection strings.
 */
@Composable
fun DeviceConnectionBottomSheet(
    activity: GpsTrackerActivity,
    sheetState: ModalBottomSheetState,
    viewModel: GpsTrackingViewModel,
    navigatorExternalDevices: NavigatorExternalDevices,
) = InformationSheet(R.string.gps_tracking_connect_device_title, R.string.gps_tracking_connect_device, sheetState, viewModel)

/**
 * Shows a title and a text only, with no button, so nothing here changes the sheet state or the
 * view model.
 */
@Composable
fun HeartRateZoneBottomSheet(viewModel: GpsTrackingViewModel) {
    SheetColumn {
        Text(stringResource(R.string.gps_tracking_heart_rate_zones_title), fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.gps_tracking_heart_rate_zones))
    }
}

/** A sheet with a title, a text and a button that closes it. */
@Composable
private fun InformationSheet(
    @StringRes titleResId: Int,
    @StringRes textResId: Int,
    sheetState: ModalBottomSheetState,
    viewModel: GpsTrackingViewModel,
) {
    // Same close pattern as the Fitzone sheet: a composition-bound scope, because hide() suspends.
    val coroutineScope = rememberCoroutineScope()
    SheetColumn {
        Text(stringResource(titleResId), fontWeight = FontWeight.Bold)
        Text(stringResource(textResId))
        TextButton(onClick = {
            coroutineScope.launch {
                sheetState.hide()
                viewModel.setBottomSheetType(GpsTrackingState.BottomSheetType.NONE)
            }
        }) { Text(stringResource(R.string.ok)) }
    }
}

@Composable
private fun SheetColumn(content: @Composable () -> Unit) {
    // spacedBy puts content_spacing only between children, not before the first or after the last,
    // while keyline1 pads all four sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.bg_screen_primary))
            .padding(dimensionResource(R.dimen.keyline1)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
    ) { content() }
}

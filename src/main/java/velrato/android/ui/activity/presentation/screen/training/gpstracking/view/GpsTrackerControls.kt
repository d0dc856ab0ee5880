/*
 * Provides the parts of the GPS tracking screen that the screen composable arranges. The button
 * row reads the view model's state and calls its tracking methods, which move workoutState between
 * INITIAL, STARTED and PAUSED and so pick the buttons shown on the next recomposition. The
 * heart-rate box and the sharing button wrap Android views and redraw from the heart-rate session
 * service's shared state rather than from the view model. Both open bottom sheets through one
 * helper that sets the sheet type on the view model before showing the sheet. The map view is tied
 * to the screen's lifecycle so it gets the calls it needs to draw and release its map.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.launch
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.domain.model.HeartRateSessionState.BluetoothSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton.ClubSharingButtonState
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.WorkoutState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton as ClubSharingButtonView

/** [px] pixels in dp, as the screens measure laid-out views. */
internal fun Density.toDp(px: Int): Dp = px.toDp()

/** A map view that follows the screen's lifecycle, made once per screen. */
@Composable
fun rememberMapViewWithLifeCycle(): MapView {
    val context = LocalContext.current
    // remember keeps one MapView across recompositions, built with the composition's context.
    val mapView = remember { MapView(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle and the map view: if either changes, onDispose removes the old
    // observer and a new one is added.
    DisposableEffect(lifecycle, mapView) {
        // Forwards each lifecycle event to the matching MapView call, which the map view needs to
        // create, draw and release its map.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // An empty Bundle is passed each time, so no saved map state is restored.
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        // An observer added to a lifecycle that is already past CREATED is sent the events up to
        // the current state, so a map view made after the screen started still gets onCreate,
        // onStart and onResume in order.
        lifecycle.addObserver(observer)
        // No events reach the map view after the effect leaves composition or its keys change.
        onDispose { lifecycle.removeObserver(observer) }
    }
    return mapView
}

/** The start button before a session; pause or resume and stop during one. */
@Composable
fun ActionButtonRow(
    modifier: Modifier,
    viewModel: GpsTrackingViewModel,
    trainingNavigator: ITrainingNavigator,
) {
    // state is Compose mutable state, so reading it here makes the row recompose whenever the view
    // model replaces the state.
    val state = viewModel.collectState()
    // Every button in the row uses the accent color as its background and white as its text.
    val colors = ButtonDefaults.buttonColors(backgroundColor = Color(viewModel.accentColor.getColor()), contentColor = Color.White)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tap changes workoutState in the view model, and the buttons follow on the next
        // recomposition; for example, start sets STARTED, so pause and stop appear.
        when (state.workoutState) {
            WorkoutState.INITIAL -> Button(onClick = { viewModel.startTracking() }, colors = colors) {
                Text(stringResource(R.string.gps_tracking_start))
            }
            WorkoutState.STARTED -> {
                Button(onClick = { viewModel.pauseTracking() }, colors = colors) { Text(stringResource(R.string.gps_tracking_pause)) }
                // Both running states send stop through onStopClicked: the first tap only shows
                // the STOP confirmation, and a tap while it shows ends and saves the workout.
                Button(onClick = { viewModel.onStopClicked() }, colors = colors) { Text(stringResource(R.string.gps_tracking_stop)) }
            }
            WorkoutState.PAUSED -> {
                Button(onClick = { viewModel.resumeTracking() }, colors = colors) { Text(stringResource(R.string.gps_tracking_resume)) }
                Button(onClick = { viewModel.onStopClicked() }, colors = colors) { Text(stringResource(R.string.gps_tracking_stop)) }
            }
        }
    }
}

/** The question shown before an action runs, with a button that takes it back; nothing without a message. */
@Composable
fun ConfirmationMessage(message: String?, onCancel: () -> Unit) {
    // Returning early emits nothing, so a confirmation type without a message leaves no empty row.
    if (message == null) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.keyline1)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the cancel button leaves, so a long message
        // wraps rather than pushing the button off.
        Text(text = message, modifier = Modifier.weight(1f))
        TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
    }
}

/** One value of the running session with its label under it. */
@Composable
fun OpenWorkoutGridItem(value: String, label: String, modifier: Modifier, alpha: Float) {
    // The alpha dims the value and the label together.
    Column(
        modifier = modifier.alpha(alpha),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The value is cut to one line; the label may wrap and is centred.
        Text(text = value, fontSize = 32.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        Text(text = label, textAlign = TextAlign.Center)
    }
}

/**
 * The heart-rate box of the session: while a device records it measures, and a tap opens the
 * heart-rate zones; otherwise it offers to track heart rate, and a tap opens the device connection.
 */
@Composable
fun HeartRateBox(
    activity: GpsTrackerActivity,
    viewModel: GpsTrackingViewModel,
    modifier: Modifier,
    sheetState: ModalBottomSheetState,
) {
    // Collected from the service's shared heart-rate state, so the box follows the device session
    // directly.
    val session by BluetoothDeviceHeartRateSessionService.heartRateSessionState.collectAsState()
    val open = rememberSheetOpener(viewModel, sheetState)
    // update runs once after the view is made and again whenever session changes, because session
    // is read inside it; each run puts the box into one of its two states.
    AndroidView(
        factory = { HeartRateBoxView(activity) },
        modifier = modifier,
        update = { box ->
            if (session.bluetoothSessionState == BluetoothSessionState.ACTIVE_RECORDING) {
                // While the device records, a tap opens the heart-rate zones sheet.
                box.showMeasuringState { open(GpsTrackingState.BottomSheetType.HEART_RATE_ZONES) }
            } else {
                // Any other bluetooth session state shows the initial state, where a tap opens the
                // device connection sheet.
                box.showInitialState(viewModel.accentColor, false) { open(GpsTrackingState.BottomSheetType.CONNECT_DEVICE) }
            }
        },
    )
}

/** The club heart-rate sharing button, connected while the club receives the session; a tap explains Fitzone sharing. */
@Composable
fun ClubSharingButton(
    activity: GpsTrackerActivity,
    modifier: Modifier,
    viewModel: GpsTrackingViewModel,
    sheetState: ModalBottomSheetState,
) {
    val session by BluetoothDeviceHeartRateSessionService.heartRateSessionState.collectAsState()
    val open = rememberSheetOpener(viewModel, sheetState)
    AndroidView(
        factory = {
            ClubSharingButtonView(activity).apply {
                // The listener is set once in factory, which runs only when the view is made;
                // update changes only the shown state.
                setListener(object : ClubSharingButtonView.Listener {
                    // A tap opens the Fitzone explanation whether or not the club is connected.
                    override fun onClick() = open(GpsTrackingState.BottomSheetType.FITZONE_EXPLANATION)
                })
            }
        },
        modifier = modifier,
        update = { button ->
            val connected = session.websocketState == HeartRateSessionState.WebsocketConnectionState.ACTIVE
            button.updateState(if (connected) ClubSharingButtonState.CONNECTED else ClubSharingButtonState.DISCONNECTED, connected)
        },
    )
}

/** Opens the sheet of the given type. */
@Composable
private fun rememberSheetOpener(viewModel: GpsTrackingViewModel, sheetState: ModalBottomSheetState): (GpsTrackingState.BottomSheetType) -> Unit {
    // The scope belongs to the calling composable, so a show that is still running is cancelled if
    // that composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // A new lambda is returned on each recomposition, but each one captures the same remembered
    // scope.
    return { type ->
        coroutineScope.launch {
            // The type is set before show() so the sheet content already matches it when the sheet
            // appears; show() suspends until the sheet has moved, which is why both run inside the
            // coroutine.
            viewModel.setBottomSheetType(type)
            sheetState.show()
        }
    }
}

/*
 * Lays out the tracking screen's button row: an optional heart-rate box on the left, and on the
 * right a location button plus an optional club-sharing button. Each recomposition reads the view
 * model's state and two shared session-state flows, and from them derives which parts are shown
 * and how they are spaced. Location availability from the GPS session is passed back to the view
 * model. The location button writes its window position into view model state and, once a workout
 * has started, opens the bottom sheet in map mode.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.compose.button.BrandedOutlinedButton
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState.BluetoothSessionState
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.BottomSheetType
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.LocationPermissionState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.WorkoutState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

@Composable
fun TrackingButtonRow(
    modifier: Modifier,
    activity: GpsTrackerActivity,
    viewModel: GpsTrackingViewModel,
    bottomSheetState: ModalBottomSheetState,
) {
    val state = viewModel.collectState()
    val hrSessionState by BluetoothDeviceHeartRateSessionService.heartRateSessionState.collectAsState()
    val activityDefinitionActivityData by GpsTrackingSessionService.sessionState.collectAsState()
    // Comes from the GPS session's isLocationAvailable. It controls the location button's
    // visibility and is reported to the view model below.
    val isHeartRateDataEnabled = activityDefinitionActivityData.isLocationAvailable
    val coroutineScope = rememberCoroutineScope()

    // True when heart rate is enabled and at least one of these holds: the Bluetooth session has
    // left INITIAL, the workout is still INITIAL, or a heart-rate session exists. Example: heart
    // rate enabled, Bluetooth INITIAL, workout running and no session gives (true && true).not() =
    // false, so the box is hidden.
    val isTrackingShown = state.isHeartRateEnabled &&
        (hrSessionState.bluetoothSessionState != BluetoothSessionState.INITIAL ||
            (state.workoutState != WorkoutState.INITIAL && !state.hasHeartRateSession).not())
    val isLocationPermissionGranted = state.locationPermissionState == LocationPermissionState.GRANTED

    // Keyed on the value, so it runs on first composition and again, after cancelling the previous
    // run, each time availability flips.
    LaunchedEffect(isHeartRateDataEnabled) {
        viewModel.onLocationAvailabilityChanged(isHeartRateDataEnabled)
    }

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Keeps the row at least 80 dp tall whether or not the heart-rate box is present.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 80.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (isTrackingShown) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    HeartRateBox(activity, viewModel, Modifier.align(Alignment.Start), bottomSheetState)
                }
            }

            // Both branches for a visible box give End. The buttons are centred only when the
            // heart-rate box is hidden.
            val horizontalArrangement = when {
                !isTrackingShown -> Arrangement.Center
                state.isClubSharingEnabled -> Arrangement.End
                else -> Arrangement.End
            }

            // No end padding when centred. With club sharing, the smaller content_spacing is used
            // because the club button's column adds its own keyline1 padding. Otherwise keyline1
            // sits alone.
            val padding = when {
                !isTrackingShown -> 0.dp
                state.isClubSharingEnabled -> dimensionResource(id = R.dimen.content_spacing)
                else -> dimensionResource(id = R.dimen.keyline1)
            }

            Row(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(bottom = dimensionResource(id = R.dimen.content_spacing)),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier
                        .padding(end = padding)
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Read from currentState() rather than the collected state. The button stays
                    // disabled until the workout leaves INITIAL.
                    val isEnabled = viewModel.currentState().workoutState != WorkoutState.INITIAL
                    BrandedOutlinedButton(
                        modifier = Modifier.onGloballyPositioned {
                            // Runs on every layout pass that positions the button. It stores the
                            // window x plus 8f, the raw value of 8.dp, so an x of 120f gives
                            // startX 128f.
                            viewModel.updateState(
                                viewModel.currentState().copy(startX = it.positionInWindow().x.plus(8.dp.value))
                            )
                        },
                        onClick = {
                            if (viewModel.currentState().workoutState == WorkoutState.INITIAL) return@BrandedOutlinedButton
                            coroutineScope.launch {
                                // The sheet type is set before show(), so the sheet opens with map
                                // content. onClick also rechecks the workout state at click time,
                                // so taps while it is INITIAL do nothing.
                                viewModel.setBottomSheetType(BottomSheetType.MAP)
                                bottomSheetState.show()
                            }
                        },
                        isButtonEnabled = isEnabled,
                        buttonColor = Color(viewModel.accentColor.getColor()),
                        isVisible = isHeartRateDataEnabled && isLocationPermissionGranted,
                        enabledDrawableResId = R.drawable.ic_location,
                        disabledDrawableResId = R.drawable.ic_location_disabled,
                    )
                }

                // Uses the same isTrackingShown check as the heart-rate box, so club sharing never
                // appears without it.
                if (isTrackingShown && state.isClubSharingEnabled) {
                    Column(
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.keyline1)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ClubSharingButton(activity, Modifier.align(Alignment.End), viewModel, bottomSheetState)
                    }
                }
            }
        }
    }
}

/*
 * Builds the GPS cardio tracking screen as a modal bottom sheet layout wrapped around a scaffold
 * that holds the top bar and the workout body. Data flows one way: the screen reads
 * `viewModel.state` and the tracking service's shared session flow. It reports back to the view
 * model when the sheet closes, when the location settings request has been handled, and when a
 * confirmation is cancelled. The view model's `setUp` is started once on entering composition. A
 * single remembered map view is shared by the map sheet and the initial workout screen.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.extensions.SetNavigationBarColor
import velrato.android.compose.extensions.SetStatusBarColor
import velrato.android.features.devices.presentation.navigation.NavigatorExternalDevices
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.virtuagym.pro.gymnasium.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GpsTrackerScreen(
    viewModel: GpsTrackingViewModel,
    activity: GpsTrackerActivity,
    durationFormatter: DurationFormatter,
    modifier: Modifier,
    onMapLoaded: () -> Unit,
    onCameraAnimated: () -> Unit,
    imageLoader: ImageLoader,
    navigatorNeoHealth: NavigatorExternalDevices,
    trainingNavigator: ITrainingNavigator,
) {
    val state = viewModel.state

    // Remembered once, so the map sheet and the initial screen draw the same map view instance
    // rather than each creating its own.
    val mapView = rememberMapViewWithLifeCycle()

    // Collected from the service's static session flow, so the screen recomposes whenever tracking
    // starts or stops. The value read here is what the location effect below passes on.
    val hasTrackingSession = GpsTrackingSessionService.sessionState
        .collectAsState().value.isTracking

    SetStatusBarColor(R.color.bg_screen_primary)
    SetNavigationBarColor(com.brightcove.player.R.color.white, true)

    // The constant key means `setUp` runs only when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        viewModel.setUp()
    }
    // Skipping the half-expanded stop and vetoing any change to `HalfExpanded` leaves the sheet
    // with only two positions, hidden or fully expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )

    // Keyed on visibility, so this reruns on every show/hide change. It also runs on first
    // composition while the sheet starts hidden, so `onBottomSheetClosed` is called once before
    // any sheet was shown.
    LaunchedEffect(modalSheetState.isVisible) {
        if (!modalSheetState.isVisible) {
            viewModel.onBottomSheetClosed()
        }
    }

    LaunchedEffect(state.showOpenLocationSetting) {
        if (state.showOpenLocationSetting) {
            val context = viewModel.contextProvider.getContext()
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The context comes from a provider rather than the activity, and Android needs the
            // new-task flag to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Passes the tracking flag as it was at this composition, so the view model knows
            // whether a session was running when settings were opened.
            viewModel.checkForLocationReEnabled(hasTrackingSession)
        }
        // Runs on every pass of this effect, including the first one where the flag is already
        // false, so the view model sees the request consumed each time.
        viewModel.onShowLocationSettingConsumed(false)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            when (state.bottomSheetType) {
                GpsTrackingState.BottomSheetType.MAP -> GpsBottomSheetContent(
                    modifier = modifier,
                    onMapLoaded = onMapLoaded,
                    activity = activity,
                    onCameraAnimated = onCameraAnimated,
                    viewModel = viewModel,
                    mapView = mapView,
                )
                GpsTrackingState.BottomSheetType.FITZONE_EXPLANATION -> FitzoneExplainBottomSheet(
                    sheetState = modalSheetState,
                    viewModel = viewModel,
                )
                GpsTrackingState.BottomSheetType.FITZONE_SELECTION -> FitzonePermissionBottomSheet(
                    activity = activity,
                    sheetState = modalSheetState,
                    viewModel = viewModel,
                )
                GpsTrackingState.BottomSheetType.CONNECT_DEVICE -> DeviceConnectionBottomSheet(
                    activity = activity,
                    sheetState = modalSheetState,
                    viewModel = viewModel,
                    navigatorExternalDevices = navigatorNeoHealth,
                )
                GpsTrackingState.BottomSheetType.HEART_RATE_ZONES -> HeartRateZoneBottomSheet(
                    viewModel = viewModel,
                )
                // With no sheet selected, a 1 dp high box stands in as the sheet content instead
                // of leaving it empty.
                GpsTrackingState.BottomSheetType.NONE -> Box(modifier = Modifier.fillMaxWidth().height(1.dp))
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.keyline1),
            topEnd = dimensionResource(R.dimen.keyline1),
        ),
        sheetElevation = if (state.bottomSheetType !in listOf(
                GpsTrackingState.BottomSheetType.NONE,
                GpsTrackingState.BottomSheetType.MAP,
            )
        ) {
            // Only dialog-style sheets get the default shadow. For example, `HEART_RATE_ZONES` is
            // raised, while `MAP` and `NONE` lie flat at 0 dp over the transparent sheet
            // background.
            ModalBottomSheetDefaults.Elevation
        } else {
            0.dp
        },
        sheetBackgroundColor = Color.Transparent,
        content = {
            Scaffold(
                topBar = {
                    val title = if (state.workoutState == GpsTrackingState.WorkoutState.PAUSED) {
                        // The title tracks the workout state: paused shows the paused text, and
                        // every other state shows the screen title.
                        R.string.paused
                    } else {
                        R.string.track_cardio_screen_title
                    }
                    CustomTopAppBar(
                        title = stringResource(title),
                        showPauseIndicator = state.workoutState == GpsTrackingState.WorkoutState.PAUSED,
                        navigationIcon = if (state.workoutState == GpsTrackingState.WorkoutState.STARTED) {
                            // While a workout is running there is no close icon, so the top bar
                            // offers no way to finish the activity mid-workout. The other states
                            // show a close icon that calls `finish()`.
                            null
                        } else {
                            R.drawable.ic_close
                        },
                        applyStatusBarPadding = true,
                        onNavigationIconClick = { activity.finish() },
                    )
                },
                content = { contentPadding ->
                    if (!state.isLoading) {
                        // Nothing is drawn inside the scaffold body until loading ends.
                        Box(
                            modifier = Modifier
                                .padding(contentPadding)
                                .fillMaxSize(),
                        ) {
                            // The weights split the column height 7:2 between the workout body and
                            // the tracking buttons. Of 9 parts, the body gets about 78% and the
                            // buttons about 22%.
                            Column {
                                // Only the `INITIAL` state shows the map-based start screen.
                                // Paused, started and any other state show the running workout
                                // screen.
                                if (state.workoutState == GpsTrackingState.WorkoutState.INITIAL) {
                                    OpenWorkoutInitialScreen(
                                        modifier = Modifier.weight(7f),
                                        mapView = mapView,
                                        activity = activity,
                                        onMapLoaded = onMapLoaded,
                                        onCameraAnimated = onCameraAnimated,
                                        imageLoader = imageLoader,
                                        trainingNavigator = trainingNavigator,
                                        viewModel = viewModel,
                                    )
                                } else {
                                    OpenWorkoutStartedScreen(
                                        modifier = Modifier.weight(7f),
                                        viewModel = viewModel,
                                        durationFormatter = durationFormatter,
                                    )
                                }
                                TrackingButtonRow(
                                    modifier = Modifier.weight(2f),
                                    activity = activity,
                                    viewModel = viewModel,
                                    bottomSheetState = modalSheetState,
                                )
                            }
                            // Declared after the first column inside the same `Box`, so it is
                            // drawn on top of it, pinned to the bottom edge.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter),
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    // When the confirmation type has no message resource, a null
                                    // message is passed. Cancelling sets the type back to `NONE`,
                                    // which clears the message.
                                    ConfirmationMessage(
                                        message = state.confirmationViewType.getMessageResId()?.let { resId ->
                                            stringResource(resId)
                                        },
                                        onCancel = {
                                            viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.NONE)
                                        },
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    // The action buttons sit one keyline above the bottom edge,
                                    // below the confirmation message row.
                                    ActionButtonRow(
                                        modifier = Modifier.padding(
                                            bottom = dimensionResource(
                                                R.dimen.keyline1,
                                            ),
                                        ),
                                        viewModel = viewModel,
                                        trainingNavigator = trainingNavigator,
                                    )
                                }
                            }
                        }
                    }
                },
            )
        },
    )
}

package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateInteractor
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState.BluetoothSessionState
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.BottomSheetType
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.ConfirmationViewType
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.LocationPermissionState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState.WorkoutState

/**
 * The GPS tracker screen: loads the tracked activity, starts, pauses, resumes and stops the
 * tracking session service, counts the elapsed time while tracking, reads the distance the
 * session has covered and estimates the calories burnt from the activity's MET and the user's
 * weight. Stopping asks first: a second stop ends the workout and stores it with its route, its
 * pauses, its duration and its average speed (see [GpsTrackingInteractor]). The heart-rate box
 * shows where the phone can talk to heart-rate devices, the club sharing button where the club
 * has Fitzone; a workout has a heart-rate session once a device records during it.
 */
class GpsTrackingViewModel(
    val contextProvider: ContextProvider,
    val accentColor: AccentColor,
    private val gpsTrackingActivityInteractor: GpsTrackingActivityInteractor,
    private val gpsTrackingInteractor: GpsTrackingInteractor,
    private val activityDefinitionId: Long,
    private val bluetoothDeviceHeartRateInteractor: BluetoothDeviceHeartRateInteractor,
    private val clubFeatures: ClubFeatures,
    private val activityCalorieCalculator: ActivityCalorieCalculator,
    private val userDetails: UserDetails,
) : ViewModel() {

    /** Hands out the context the view model works with (the screen hands out the application's). */
    fun interface ContextProvider {
        fun getContext(): Context
    }

    var state by mutableStateOf(GpsTrackingState())
        private set

    private var ticker: Job? = null

    private var startTime: Timestamp? = null

    private val pauses = mutableListOf<TrainingSessionPauseTimeFrame>()

    @Composable
    fun collectState(): GpsTrackingState = state

    fun currentState(): GpsTrackingState = state

    fun updateState(newState: GpsTrackingState) {
        state = newState
    }

    /** Loads the activity and reads whether location may be used and heart rate can be tracked and shared. */
    suspend fun setUp() {
        val definition = withContext(Dispatchers.IO) {
            gpsTrackingActivityInteractor.getActivityDefinition(activityDefinitionId)
        }
        val context = contextProvider.getContext()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        state = state.copy(
            activityDefinition = definition,
            isLoading = false,
            locationPermissionState = if (granted) LocationPermissionState.GRANTED else LocationPermissionState.DENIED,
            distance = Distance(0f, DistanceUnit.KM),
            currentSpeed = Speed(0f, SpeedUnit.KPH),
            averageSpeed = Speed(0f, SpeedUnit.KPH),
            isHeartRateEnabled = bluetoothDeviceHeartRateInteractor.isBluetoothSupported(),
            isClubSharingEnabled = clubFeatures.isFitzoneEnabled(),
        )
    }

    fun startTracking() {
        sendToSession(GpsTrackingSessionService.ACTION_START)
        startTime = Timestamp.now()
        pauses.clear()
        state = state.copy(workoutState = WorkoutState.STARTED, elapsedSeconds = 0L, hasHeartRateSession = isHeartRateRecording())
        startTicker()
    }

    fun pauseTracking() {
        sendToSession(GpsTrackingSessionService.ACTION_PAUSE)
        pauses.add(TrainingSessionPauseTimeFrame(Timestamp.now()))
        ticker?.cancel()
        state = state.copy(workoutState = WorkoutState.PAUSED)
    }

    fun resumeTracking() {
        sendToSession(GpsTrackingSessionService.ACTION_RESUME)
        pauses.lastOrNull()?.takeIf { it.endTimestamp == null }?.endTimestamp = Timestamp.now()
        state = state.copy(workoutState = WorkoutState.STARTED, confirmationViewType = ConfirmationViewType.NONE)
        startTicker()
    }

    /** The first tap asks for confirmation; a tap while it shows ends the session. */
    fun onStopClicked() {
        if (state.confirmationViewType != ConfirmationViewType.STOP) {
            showConfirmationView(ConfirmationViewType.STOP)
            return
        }
        sendToSession(GpsTrackingSessionService.ACTION_STOP)
        ticker?.cancel()
        saveWorkout()
        state = state.copy(workoutState = WorkoutState.INITIAL, confirmationViewType = ConfirmationViewType.NONE)
    }

    /** Stores the workout that just ended, as the session recorded it. */
    private fun saveWorkout() {
        val definition = state.activityDefinition ?: return
        val start = startTime ?: return
        pauses.lastOrNull()?.takeIf { it.endTimestamp == null }?.endTimestamp = Timestamp.now()
        val finished = state
        val path = GpsTrackingSessionService.sessionState.value.path
        val pauseTimeFrames = pauses.toList()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                gpsTrackingInteractor.saveWorkout(definition.id, start, finished.elapsedSeconds.toInt(),
                    finished.distance ?: Distance(0f, DistanceUnit.KM), finished.averageSpeed ?: Speed(0f, SpeedUnit.KPH), finished.calories, path, pauseTimeFrames)
            }
        }
    }

    fun showConfirmationView(type: ConfirmationViewType) {
        state = state.copy(confirmationViewType = type)
    }

    fun setBottomSheetType(type: BottomSheetType) {
        state = state.copy(bottomSheetType = type)
    }

    fun onBottomSheetClosed() = setBottomSheetType(BottomSheetType.NONE)

    /** Location switched off during a session asks the user to open the location settings. */
    fun onLocationAvailabilityChanged(isAvailable: Boolean) {
        if (!isAvailable && state.workoutState != WorkoutState.INITIAL) {
            state = state.copy(showOpenLocationSetting = true)
        }
    }

    fun onShowLocationSettingConsumed(show: Boolean) {
        state = state.copy(showOpenLocationSetting = show)
    }

    /** Back from the settings: a running session resumes when location is on again. */
    fun checkForLocationReEnabled(hasTrackingSession: Boolean) {
        val locationManager = contextProvider.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (hasTrackingSession && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            state.workoutState == WorkoutState.PAUSED
        ) {
            resumeTracking()
        }
    }

    private fun sendToSession(action: String) {
        val context = contextProvider.getContext()
        context.startService(Intent(context, GpsTrackingSessionService::class.java).setAction(action))
    }

    private fun isHeartRateRecording() =
        BluetoothDeviceHeartRateSessionService.heartRateSessionState.value.bluetoothSessionState == BluetoothSessionState.ACTIVE_RECORDING

    private fun startTicker() {
        ticker?.cancel()
        ticker = viewModelScope.launch {
            while (isActive) {
                delay(1000L)
                val kilometers = GpsTrackingSessionService.sessionState.value.distanceMeters / 1000f
                val seconds = state.elapsedSeconds + 1
                val average = if (seconds > 0) kilometers * 3600f / seconds else 0f
                state = state.copy(
                    elapsedSeconds = seconds,
                    distance = Distance(kilometers, DistanceUnit.KM),
                    averageSpeed = Speed(average, SpeedUnit.KPH),
                    calories = state.activityDefinition?.let {
                        activityCalorieCalculator.estimateCalories(WeightConverter.toKg(userDetails.getUserWeight()).getAmount(), it.met, seconds.toInt())
                    } ?: 0,
                    hasHeartRateSession = state.hasHeartRateSession || isHeartRateRecording(),
                )
            }
        }
    }

    override fun onCleared() {
        ticker?.cancel()
    }
}

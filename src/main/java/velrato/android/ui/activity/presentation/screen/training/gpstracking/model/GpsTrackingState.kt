package velrato.android.ui.activity.presentation.screen.training.gpstracking.model

import androidx.annotation.StringRes
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Speed
import velrato.android.common.domain.conversion.Duration
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit

/**
 * What the GPS tracker screen shows: the tracked activity, the session's state and values, and
 * which sheet or confirmation is open.
 */
data class GpsTrackingState(
    val activityDefinition: ActivityDefinition? = null,
    val workoutState: WorkoutState = WorkoutState.INITIAL,
    val elapsedSeconds: Long = 0L,
    val distance: Distance? = null,
    val currentSpeed: Speed? = null,
    val averageSpeed: Speed? = null,
    val calories: Int = 0,
    val bottomSheetType: BottomSheetType = BottomSheetType.NONE,
    val confirmationViewType: ConfirmationViewType = ConfirmationViewType.NONE,
    val locationPermissionState: LocationPermissionState = LocationPermissionState.INITIAL,
    val showOpenLocationSetting: Boolean = false,
    val isLoading: Boolean = true,
    val isHeartRateEnabled: Boolean = false,
    val hasHeartRateSession: Boolean = false,
    val isClubSharingEnabled: Boolean = false,
    /** Where the map button starts on screen, in window pixels. */
    val startX: Float = 0f
) {

    val elapsedTime: Duration
        get() = Duration(elapsedSeconds, TimeUnit.SECONDS)

    enum class WorkoutState {
        INITIAL,
        STARTED,
        PAUSED
    }

    enum class BottomSheetType {
        NONE,
        MAP,
        FITZONE_EXPLANATION,
        FITZONE_SELECTION,
        CONNECT_DEVICE,
        HEART_RATE_ZONES
    }

    /** A message asking to confirm an action before it runs; [NONE] shows nothing. */
    enum class ConfirmationViewType(@StringRes private val messageResId: Int?) {
        NONE(null),
        STOP(R.string.gps_tracking_confirm_stop);

        fun getMessageResId(): Int? = messageResId
    }

    enum class LocationPermissionState {
        INITIAL,
        GRANTED,
        DENIED
    }
}

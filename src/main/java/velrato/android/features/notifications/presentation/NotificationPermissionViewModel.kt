package velrato.android.features.notifications.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.BaseViewModel

/**
 * The screen that asks for the permission to show notifications. [permissionState] is "none" until
 * the user has answered: "granted" or "denied" after the system's request, "later" when the user
 * put it off.
 */
data class NotificationPermissionState(
    val permissionState: String,
    val displayTextOverPushNotifications: Boolean,
    val isNotificationPermissionAllowed: Boolean,
    val isNotificationPermissionRequested: Boolean
)

/** The colours of the screen's badge and button. */
data class BadgeColorScheme(val backgroundColor: Int)

class NotificationPermissionViewModel(
    initialState: NotificationPermissionState,
    val navigator: Navigator,
    val homeNavigator: HomeNavigator,
    val clubFeatures: ClubFeatures.Companion,
    val badgeColorScheme: BadgeColorScheme,
    private val requestPermission: (onResult: (granted: Boolean) -> Unit) -> Unit
) : BaseViewModel<NotificationPermissionState>(MutableStateFlow(initialState)) {

    fun checkPermissionState(): NotificationPermissionState = currentState()

    /** Asks the system for the permission; the answer is the screen's result. */
    fun onNotificationPermissionRequested() {
        requestPermission { granted ->
            updateState {
                it.copy(
                    permissionState = if (granted) "granted" else "denied",
                    isNotificationPermissionAllowed = granted,
                    isNotificationPermissionRequested = true
                )
            }
        }
    }

    fun onMaybeLaterClicked() {
        updateState { it.copy(permissionState = "later") }
    }

    interface Navigator {
        /** Explains what the user misses without notifications. */
        fun continueToNotApprovedNotificationsPopup()
    }

    interface HomeNavigator {
        fun continueToHome()
    }
}

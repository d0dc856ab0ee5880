/*
 * Asks for the notification permission. onCreate builds the starting state from whether
 * notifications are already enabled. It then gives a NotificationPermissionViewModel a callback
 * into permissionRequester for POST_NOTIFICATIONS and shows NotificationPermissionScreen as
 * Compose content. The activity serves as both of the view model's navigators, so the popup and
 * the move to home run here. Injection must come first in onCreate, because both the state and the
 * view model read injected fields.
 */
package velrato.android.features.notifications.presentation

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Asks for the permission to show notifications once the intake is done, then goes on to home.
 * Putting it off without having been asked first explains what the user misses.
 */
class NotificationPermissionActivity : BaseActivity(),
    NotificationPermissionViewModel.Navigator, NotificationPermissionViewModel.HomeNavigator {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var libraryNavigator: Navigator

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields. accentColor and permissionRequester are read right below, so
        // this call must stay ahead of them.
        Injector.get(this).inject(this)
        // permissionState starts at "none" and the permission counts as not yet requested. Only
        // the allowed flag comes from the system, through NotificationManagerCompat.
        val state = NotificationPermissionState(
            permissionState = "none",
            displayTextOverPushNotifications = false,
            isNotificationPermissionAllowed = NotificationManagerCompat.from(this).areNotificationsEnabled(),
            isNotificationPermissionRequested = false
        )
        // The requestPermission lambda turns the requester's result into a plain granted flag for
        // the view model.
        val viewModel = NotificationPermissionViewModel(
            state,
            navigator = this,
            homeNavigator = this,
            clubFeatures = ClubFeatures.Companion,
            badgeColorScheme = BadgeColorScheme(accentColor.get()),
            requestPermission = { onResult ->
                permissionRequester.requestPermissions({ result -> onResult(result.isGranted()) }, Manifest.permission.POST_NOTIFICATIONS)
            }
        )
        setContent {
            NotificationPermissionScreen(viewModel)
        }
    }

    override fun continueToNotApprovedNotificationsPopup() {
        // The dialog cannot be cancelled, so OK is the only way on. OK dismisses the dialog and
        // then goes home.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.notifications_not_approved_title)
            .setMessage(R.string.notifications_not_approved_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                continueToHome()
            }
            .show()
    }

    /**
     * Both navigator roles end here, because the popup's OK button also calls this method.
     */
    override fun continueToHome() {
        navigator.openHome()
    }
}

package velrato.android.virtuagym.presentation.screen.onboarding.presenter

import android.content.Intent
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.features.notifications.presentation.NotificationPermissionActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.onboarding.pro.view.ProIntakeActivity
import javax.inject.Inject

/**
 * Where the app goes once the intake is done: a user with neither pro nor a club gets the pro
 * offer (which goes on to home); else the notification permission screen while the app may not
 * yet show notifications (it goes on to home too), else straight home.
 */
class PostIntakeNavigator @Inject constructor() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var permissionChecker: PermissionChecker
    @Inject lateinit var userDetails: UserDetails

    fun openNextScreen() {
        if (!userDetails.isPro() && !userDetails.isClubMember()) {
            navigator.startActivity(Intent(navigator.activity, ProIntakeActivity::class.java))
        } else if (permissionChecker.shouldRequestNotificationPermission()) {
            navigator.startActivity(Intent(navigator.activity, NotificationPermissionActivity::class.java))
        } else {
            navigator.openHome()
        }
    }
}
